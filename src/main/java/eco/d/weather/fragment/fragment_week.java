/*
 * Shows a multi-day forecast list for the city saved in shared preferences. onCreateView inflates
 * the layout, and initView binds the views and creates the backing list and WeekWeatherAdapter.
 * One of two loaders then parses the cached JSON for that city into WeekWeather rows, with high
 * and low values in Celsius or Fahrenheit chosen by a saved flag. The rows are added before the
 * adapter is attached. The visibility of btnMoreGame is set last, from canShowJk.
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
import eco.d.weather.adapter.WeekWeatherAdapter;
import eco.d.weather.database.LocalDatabase;
import eco.d.weather.model.WeekWeather;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_week extends Fragment implements View.OnClickListener {
    /**
     * Backing list shared with weekAdapter. A fresh list is made on every initView call, so rows
     * from an earlier view are not carried over.
     */
    ArrayList<WeekWeather> weekWeathers;
    private TextView mTvCity, mTvlocal2;
    private Toolbar mToolbar;
    WeekWeatherAdapter weekAdapter;
    String city;
    SharedPreferences preferences;
    LocalDatabase localDatabase;
    private JazzyListView mLvWeek;
    private ImageButton mBtnMoreGame;

    public fragment_week() {
    }

    private void initView(@NonNull View view) {
        mTvCity = view.findViewById(R.id.tvCity);
        mTvlocal2 = view.findViewById(R.id.tvlocal2);
        mToolbar = view.findViewById(R.id.toolbar);

        weekWeathers = new ArrayList<>();
        // The adapter keeps this same list, so rows the loaders add later appear once it is set on
        // mLvWeek.
        weekAdapter = new WeekWeatherAdapter(getContext(), R.layout.custom_week, weekWeathers);

        mLvWeek = view.findViewById(R.id.lvWeek);
        mBtnMoreGame = view.findViewById(R.id.btnMoreGame);
        mBtnMoreGame.setOnClickListener(this);

    }

    /**
     * Looks up the city name, then the JSON stored under that name plus "_wekend"; for "Paris" the
     * key is "Paris_wekend". The JSON must hold an object "Wekend" whose array, keyed by the city
     * name, has items with "icon", "hight", "low", "condition" and "date". Each item becomes one
     * row.
     */
    public void getDataWeekTempC() {
        String nameCity;
        preferences = this.getActivity().getSharedPreferences("CityWeather", Context.MODE_PRIVATE);
        nameCity = preferences.getString("city", "");
        String jsonWeek = preferences.getString(nameCity + "_wekend", "");
        mTvCity.setText(nameCity);
        try {
            // A missing or unparsable string throws a JSONException, which is printed and leaves
            // the list empty. An item lacking a key stops the loop but keeps the rows added before
            // it.
            JSONObject jsonObject = new JSONObject(jsonWeek);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Wekend");
            JSONArray jsonArray = jsonObject2.getJSONArray(nameCity);
            for (int i = 0; i < jsonArray.length(); ++i) {
                String Icon = jsonArray.getJSONObject(i).getString("icon");
                String Hight = jsonArray.getJSONObject(i).getString("hight");
                String Low = jsonArray.getJSONObject(i).getString("low");
                String Status = jsonArray.getJSONObject(i).getString("condition");
                String Date = jsonArray.getJSONObject(i).getString("date");
                // The six-argument constructor stores the Celsius values in hight and low, leaving
                // hightf, lowf and datenumb null.
                weekWeathers.add(new WeekWeather(nameCity, Date, Hight, Low, Status, Icon));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same path as getDataWeekTempC, but reads "hightf" and "lowf" and stores the
     * Fahrenheit values in the hight and low fields of each row.
     */
    public void getDataWeekTempF() {
        String nameCity;
        preferences = this.getActivity().getSharedPreferences("CityWeather", Context.MODE_PRIVATE);
        nameCity = preferences.getString("city", "");
        String jsonWeek = preferences.getString(nameCity + "_wekend", "");
        mTvCity.setText(nameCity);
        try {
            JSONObject jsonObject = new JSONObject(jsonWeek);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Wekend");
            JSONArray jsonArray = jsonObject2.getJSONArray(nameCity);
            for (int i = 0; i < jsonArray.length(); ++i) {
                String Icon = jsonArray.getJSONObject(i).getString("icon");
                String Hight = jsonArray.getJSONObject(i).getString("hightf");
                String Low = jsonArray.getJSONObject(i).getString("lowf");
                String Status = jsonArray.getJSONObject(i).getString("condition");
                String Date = jsonArray.getJSONObject(i).getString("date");
                weekWeathers.add(new WeekWeather(nameCity, Date, Hight, Low, Status, Icon));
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
        View view = inflater.inflate(R.layout.frg_week, container, false);
        localDatabase = new LocalDatabase(getContext(), "dbwea1", null, 1);
        // initView must come before the loaders, because they write to mTvCity and weekWeathers.
        initView(view);
        mLvWeek.setTransitionEffect(new ZipperEffect());
        preferences = getContext().getSharedPreferences("setTemperature", Context.MODE_PRIVATE);
        // A missing "tonggle" flag reads as false, so Celsius is the default.
        boolean fahrenheit = preferences.getBoolean("tonggle", false);
        if (!fahrenheit) {
            getDataWeekTempC();
            mLvWeek.setAdapter(weekAdapter);
        } else {
            getDataWeekTempF();
            mLvWeek.setAdapter(weekAdapter);
        }
        // Together, these checks show btnMoreGame only when canShowJk is true and hide it
        // otherwise.
        if (Singletons.getInstance().mainActivity.canShowJk()) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
        }
        if (!Singletons.getInstance().mainActivity.canShowJk()) {
            mBtnMoreGame.setVisibility(View.GONE);
        }

        return view;
    }
}
