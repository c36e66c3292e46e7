/*
 * Turns a list of daily forecasts into rows that show the trimmed date and condition, the high and
 * low each followed by a Celsius or Fahrenheit suffix, and a local drawable chosen from the day's
 * icon URL. getView reads the unit flag, fills the text views, and calls createArrayCheckStatus.
 * It then walks six URL groups in order (sun, sun-and-cloud, snow, rain, storm, cloud) and sets
 * the image on each match. Unlike the hourly rows, no night group is checked here, so night URLs
 * get the same drawables as the day URLs in their group.
 */
package eco.d.weather.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eco.d.weather.R;
import eco.d.weather.model.WeekWeather;

import java.util.ArrayList;

public class WeekWeatherAdapter extends BaseAdapter {
    private Context myContext;
    private int myLayout;
    private ArrayList<WeekWeather> weeks;
    SharedPreferences preferences;

    /**
     * The day groups include nt_ URLs as well, which is what gives night forecasts an image in
     * this adapter.
     */
    String[] snowIcons ;
    String[] stormIcons ;
    String[] rainIcons ;
    String[] sunIcons ;
    String[] sunCloudIcons ;
    String[] cloudIcons ;
    // night
    String[] nightSnowIcons ;
    String[] nightStormIcons ;
    String[] nightRainIcons ;
    String[] nightSunIcons ;
    String[] nightSunCloudIcons ;
    String[] nightCloudIcons ;

    /**
     * Fills all twelve arrays from literals on each call. Until it runs they are null, so getView
     * has to call it before any matching loop.
     */
    public void createArrayCheckStatus(){

        snowIcons = new String[]{"http://icons.wxug.com/i/c/k/chancesnow.gif","http://icons.wxug.com/i/c/k/snow.gif",
                "http://icons.wxug.com/i/c/k/nt_chancesnow.gif","http://icons.wxug.com/i/c/k/nt_snow.gif"};
        stormIcons = new String[]{"http://icons.wxug.com/i/c/k/chancetstorms.gif",
                "http://icons.wxug.com/i/c/k/nt_chancetstorms.gif","http://icons.wxug.com/i/c/k/tstorms.gif","http://icons.wxug.com/i/c/k/nt_tstorms.gif"};
        rainIcons = new String[]{"http://icons.wxug.com/i/c/k/chanceflurries.gif",
                "http://icons.wxug.com/i/c/k/chancerain.gif","http://icons.wxug.com/i/c/k/chancesleet.gif",
                "http://icons.wxug.com/i/c/k/flurries.gif","http://icons.wxug.com/i/c/k/sleet.gif","http://icons.wxug.com/i/c/k/rain.gif",
                "http://icons.wxug.com/i/c/k/nt_chanceflurries.gif","http://icons.wxug.com/i/c/k/nt_chancerain.gif","http://icons.wxug.com/i/c/k/nt_chancesleet.gif",
                "http://icons.wxug.com/i/c/k/nt_flurries.gif","http://icons.wxug.com/i/c/k/nt_sleet.gif","http://icons.wxug.com/i/c/k/nt_rain.gif"
                };
        sunIcons = new String[]{"http://icons.wxug.com/i/c/k/clear.gif","http://icons.wxug.com/i/c/k/sunny.gif","http://icons.wxug.com/i/c/k/nt_clear.gif","http://icons.wxug.com/i/c/k/nt_sunny.gif"};
        sunCloudIcons = new String[]{"http://icons.wxug.com/i/c/k/hazy.gif","http://icons.wxug.com/i/c/k/mostlysunny.gif",
                "http://icons.wxug.com/i/c/k/partlysunny.gif","http://icons.wxug.com/i/c/k/partlycloudy.gif","http://icons.wxug.com/i/c/k/nt_hazy.gif"
                ,"http://icons.wxug.com/i/c/k/nt_partlycloudy.gif","http://icons.wxug.com/i/c/k/nt_mostlysunny.gif",
                "http://icons.wxug.com/i/c/k/nt_partlysunny.gif"};
        cloudIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_mostlycloudy.gif","http://icons.wxug.com/i/c/k/mostlycloudy.gif","http://icons.wxug.com/i/c/k/cloudy.gif",
                "http://icons.wxug.com/i/c/k/fog.gif","http://icons.wxug.com/i/c/k/nt_cloudy.gif","http://icons.wxug.com/i/c/k/nt_fog.gif"};

        // night
        nightSnowIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_chancesnow.gif","http://icons.wxug.com/i/c/k/nt_snow.gif"};
        nightStormIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_chancetstorms.gif","http://icons.wxug.com/i/c/k/nt_tstorms.gif"};
        nightRainIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_chanceflurries.gif","http://icons.wxug.com/i/c/k/nt_chancerain.gif",
                "http://icons.wxug.com/i/c/k/nt_chancesleet.gif","http://icons.wxug.com/i/c/k/nt_flurries.gif","http://icons.wxug.com/i/c/k/nt_sleet.gif","http://icons.wxug.com/i/c/k/nt_rain.gif"};
        nightSunIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_clear.gif","http://icons.wxug.com/i/c/k/nt_sunny.gif"};
        nightSunCloudIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_hazy.gif","http://icons.wxug.com/i/c/k/nt_mostlysunny.gif","http://icons.wxug.com/i/c/k/nt_partlysunny.gif"};
        nightCloudIcons = new String[]{"http://icons.wxug.com/i/c/k/nt_cloudy.gif","http://icons.wxug.com/i/c/k/nt_fog.gif","http://icons.wxug.com/i/c/k/nt_mostlycloudy.gif",
                "http://icons.wxug.com/i/c/k/nt_partlycloudy.gif"};

    }

    public WeekWeatherAdapter(Context myContext, int myLayout, ArrayList<WeekWeather> weeks) {
        this.myContext = myContext;
        this.myLayout = myLayout;
        this.weeks = weeks;
    }

    @Override
    public int getCount() {
        return weeks.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_week, null);
        String unit = "";
        // The flag is reread from "setTemperature" for every row: false or missing selects temp_C,
        // and true selects temp_F. The high and low numbers are shown unconverted.
        preferences = myContext.getSharedPreferences("setTemperature",Context.MODE_PRIVATE);
        if(preferences.getBoolean("tonggle",false) == false){
            unit = myContext.getString(R.string.temp_C);
        }else {
            unit = myContext.getString(R.string.temp_F);
        }
        TextView tvDateWeek = view.findViewById(R.id.tvDateWeek);
        // trim is called directly on getDate and getCondition, so both must be non-null. Leading
        // and trailing whitespace is dropped before display.
        tvDateWeek.setText(weeks.get(position).getDate().trim());
        TextView tvStatusWeek = view.findViewById(R.id.tvStatusWeek);
        tvStatusWeek.setText(weeks.get(position).getCondition().trim());
        TextView tvMaxTempCWeek = view.findViewById(R.id.tvMaxTempCWeek);
        // Example: getHight() of "31" and getLow() of "24" with the flag true show "31 " and "24
        // ", each followed by the temp_F string.
        tvMaxTempCWeek.setText(weeks.get(position).getHight()+" "+unit);
        TextView tvMinTempCWeek = view.findViewById(R.id.tvMinTempCWeek);
        tvMinTempCWeek.setText(weeks.get(position).getLow()+" "+unit);
        ImageView imgStatusWeek = view.findViewById(R.id.imgStatusWeek);
        // equals is called on url, so it must be non-null. With no match, the image stays as the
        // layout defines it.
        String url = weeks.get(position).getIcon_url();
        createArrayCheckStatus();
        for (int i = 0; i < sunIcons.length; i++) {
            if (url.equals(sunIcons[i])) {
                imgStatusWeek.setImageResource(R.drawable.smart_sun);
            }
        }

        for (int i = 0; i < sunCloudIcons.length; i++) {
            if (url.equals(sunCloudIcons[i])) {
                imgStatusWeek.setImageResource(R.drawable.smart_suncloud);
            }
        }

        // nt_snow and nt_chancesnow are also in snowIcons, so a night snow URL still gets
        // smart_snow.
        for (int i = 0; i < snowIcons.length; i++) {
            if (url.equals(snowIcons[i])) {
                imgStatusWeek.setImageResource(R.drawable.smart_snow);
            }
        }

        for (int i = 0; i < rainIcons.length; i++) {
            if (url.equals(rainIcons[i])) {
                imgStatusWeek.setImageResource(R.drawable.smart_rain);
            }
        }

        // Storm URLs map to smart_rain, the same drawable used for rain.
        for (int i = 0; i < stormIcons.length; i++) {
            if (url.equals(stormIcons[i])) {
                imgStatusWeek.setImageResource(R.drawable.smart_rain);
            }
        }

        // Every match overwrites the image, but no URL appears in two of these six groups, so the
        // loop order does not change the outcome here.
        for (int i = 0; i < cloudIcons.length; i++) {
            if (url.equals(cloudIcons[i])) {
                imgStatusWeek.setImageResource(R.drawable.smart_cloud);
            }
        }

        return view;
    }
}
