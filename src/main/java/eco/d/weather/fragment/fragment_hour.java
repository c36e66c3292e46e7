/*
 * Shows an hourly forecast list for the city saved in shared preferences. onCreateView inflates
 * the layout, and initView binds the views and creates the backing list and HourAdapter. One of
 * two loaders then parses the cached hourly JSON for that city into HourWeather rows, in Celsius
 * or Fahrenheit according to a saved flag. The rows are added before the adapter is attached to
 * the JazzyListView. initView must run before either loader, because both write to mTvCity and
 * hourWeathers.
 */
package eco.d.weather.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.ZipperEffect;

import eco.d.weather.R;
import eco.d.weather.Singletons;
import eco.d.weather.adapter.HourAdapter;
import eco.d.weather.database.LocalDatabase;
import eco.d.weather.model.HourWeather;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_hour extends Fragment implements View.OnClickListener {


    private TextView mTvCity, mTvlocal2;
    private Toolbar mToolbar;
    /**
     * Backing list shared with hourAdapter. It is recreated on each initView call, so a new view
     * starts from an empty list and does not append duplicates.
     */
    ArrayList<HourWeather> hourWeathers;
    HourAdapter hourAdapter;
    String city;
    SharedPreferences preferences;
    LocalDatabase localDatabase;
    private ImageButton mBtnMoreGame;
    private JazzyListView mLvHour;

    public fragment_hour() {
    }

    private void initView(@NonNull View view) {
        mTvCity = view.findViewById(R.id.tvCity);
        mTvlocal2 = view.findViewById(R.id.tvlocal2);
        mToolbar = view.findViewById(R.id.toolbar);
        mLvHour = view.findViewById(R.id.lvHour);
        hourWeathers = new ArrayList<>();
        // The adapter holds this same list instance, so rows the loaders add later show once it is
        // attached.
        hourAdapter = new HourAdapter(getContext(), R.layout.custom_hour, hourWeathers);
        mBtnMoreGame = view.findViewById(R.id.btnMoreGame);
        mBtnMoreGame.setOnClickListener(this);
        // Together, the two checks show the button only when canShowJk returns true and hide it
        // otherwise.
        if (Singletons.getInstance().mainActivity.canShowJk()) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
        }
        if (!Singletons.getInstance().mainActivity.canShowJk()) {
            mBtnMoreGame.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the selected city name, then the JSON cached under that name plus "_hourly"; for city
     * "Paris" the key is "Paris_hourly". The JSON must hold an object "Hourly" whose array, keyed
     * by the city name, has items with "icon", "ngayGio" and "TempHour".
     */
    public void getDataTodayTempC() {
        String nameCity;
        preferences = this.getActivity().getSharedPreferences("CityWeather", Context.MODE_PRIVATE);
        nameCity = preferences.getString("city", "");
        String jsonhour = preferences.getString(nameCity + "_hourly", "");
        mTvCity.setText(nameCity);
        if (jsonhour != null) {
            try {
                // If nothing is stored, parsing throws a JSONException, which is printed and
                // leaves the list empty. An item missing a key stops the loop but keeps the rows
                // already added.
                JSONObject jsonObject = new JSONObject(jsonhour);
                JSONObject jsonObject2 = jsonObject.getJSONObject("Hourly");
                JSONArray jsonArray = jsonObject2.getJSONArray(nameCity);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    String Icon = jsonArray.getJSONObject(i).getString("icon");
                    String DateTime = jsonArray.getJSONObject(i).getString("ngayGio");
                    String Temp = jsonArray.getJSONObject(i).getString("TempHour");
                    // Uses the four-argument constructor, so the icon is stored in the url field
                    // and the other fields stay null.
                    hourWeathers.add(new HourWeather(nameCity, Temp, DateTime, Icon));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same path as getDataTodayTempC, but reads each item's "TempF" value, so the rows
     * carry Fahrenheit text in the temp field.
     */
    public void getDataTodayTempF() {
        String nameCity;
        preferences = this.getActivity().getSharedPreferences("CityWeather", Context.MODE_PRIVATE);
        nameCity = preferences.getString("city", "");
        String jsonhour = preferences.getString(nameCity + "_hourly", "");
        mTvCity.setText(nameCity);

        try {
            JSONObject jsonObject = new JSONObject(jsonhour);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Hourly");
            JSONArray jsonArray = jsonObject2.getJSONArray(nameCity);
            for (int i = 0; i < jsonArray.length(); ++i) {
                String Icon = jsonArray.getJSONObject(i).getString("icon");
                String DateTime = jsonArray.getJSONObject(i).getString("ngayGio");
                String Temp = jsonArray.getJSONObject(i).getString("TempF");
                hourWeathers.add(new HourWeather(nameCity, Temp, DateTime, Icon));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMoreGame:
                Singletons.getInstance().mainActivity.openJk();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_hour, container, false);
        localDatabase = new LocalDatabase(getContext(), "dbwea", null, 1);
        initView(view);

        mLvHour.setTransitionEffect(new ZipperEffect());
        preferences = getContext().getSharedPreferences("setTemperature", Context.MODE_PRIVATE);
        // The "tonggle" flag in the "setTemperature" preferences selects Fahrenheit. When it is
        // absent it reads as false, so Celsius is shown.
        boolean fahrenheit = preferences.getBoolean("tonggle", false);
        if (!fahrenheit) {
            getDataTodayTempC();
            mLvHour.setAdapter(hourAdapter);
        } else {
            getDataTodayTempF();
            mLvHour.setAdapter(hourAdapter);
        }
        return view;
    }
}
