/*
 * Turns a list of hourly forecasts into rows that show the time, the temperature with a Celsius or
 * Fahrenheit suffix, and a local drawable. The drawable is picked by matching the hour's icon URL
 * against fixed URL groups. getView reads the unit flag from preferences, fills the text views,
 * calls createArrayCheckStatus to build the groups, and then runs one loop per group. The loops
 * run in a fixed order and each match calls setImageResource, so a URL found in two groups ends
 * with the image from the later loop.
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
import eco.d.weather.model.HourWeather;

import java.util.ArrayList;

public class HourAdapter extends BaseAdapter {
    Context context;
    int layout;
    ArrayList<HourWeather> hours;
    SharedPreferences preferences;
    /**
     * The day groups mix plain and nt_ URLs, while the night groups below hold only nt_ URLs, so
     * one URL can sit in both a day group and a night group.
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
     * Rebuilds all twelve arrays from literals each time it is called, and getView calls it once
     * per row. The arrays stay null until the first call, so the matching loops must run after it.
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
                ,"http://icons.wxug.com/i/c/k/nt_partlycloudy.gif","http://icons.wxug.com/i/c/k/nt_mostlysunny.gif","http://icons.wxug.com/i/c/k/nt_partlysunny.gif"};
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

    public HourAdapter(Context context, int layout, ArrayList<HourWeather> hours) {
        this.context = context;
        this.layout = layout;
        this.hours = hours;
    }

    @Override
    public int getCount() {
        return hours.size();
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
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_hour, null);
        preferences = context.getSharedPreferences("setTemperature",Context.MODE_PRIVATE);
        String unit = "";
        // A false or absent "tonggle" flag in the "setTemperature" preferences means Celsius, and
        // true means Fahrenheit. Only the suffix changes; the number is shown exactly as stored.
        if(preferences.getBoolean("tonggle",false) == false){
            unit = context.getString(R.string.temp_C);
        }else {
            unit = context.getString(R.string.temp_F);
        }
        TextView tvTimeHour = view.findViewById(R.id.tvTimeHour);
        tvTimeHour.setText(hours.get(position).getTime());
        TextView tvTempCHour = view.findViewById(R.id.tvTempCHour);
        // Example: getTemp() of "25" with the flag unset gives "25 " followed by the temp_C
        // string.
        tvTempCHour.setText(hours.get(position).getTemp()+" "+unit);
        ImageView imgStatusHour = view.findViewById(R.id.imgStatusHour);
        // url must be non-null because each loop calls equals on it. A URL that matches no group
        // leaves the image the layout defines.
        String url = hours.get(position).getUrl();
        createArrayCheckStatus();
        for (int i = 0; i < sunIcons.length; i++) {
            if (url.equals(sunIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_sun);
            }
        }

        for (int i = 0; i < sunCloudIcons.length; i++) {
            if (url.equals(sunCloudIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_suncloud);
            }
        }

        for (int i = 0; i < snowIcons.length; i++) {
            if (url.equals(snowIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_snow);
            }
        }

        for (int i = 0; i < rainIcons.length; i++) {
            if (url.equals(rainIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_rain);
            }
        }

        // Storm URLs use the rain drawable, so storms and rain look the same in this list.
        for (int i = 0; i < stormIcons.length; i++) {
                if (url.equals(stormIcons[i])) {
                    imgStatusHour.setImageResource(R.drawable.smart_rain);
                }
            }

        for (int i = 0; i < cloudIcons.length; i++) {
            if (url.equals(cloudIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_cloud);
            }
        }

        // night

        for (int i = 0; i < nightSunIcons.length; i++) {
            // These night checks run after every day check, so they win on shared URLs. For
            // example, nt_clear is in sunIcons and nightSunIcons: it first gets smart_sun and is
            // then overwritten with smart_moonlight.
            if (url.equals(nightSunIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_moonlight);
            }
        }

        for (int i = 0; i < nightSunCloudIcons.length; i++) {
            // nt_mostlysunny also ends as smart_moonlight through this loop. nt_partlycloudy is in
            // sunCloudIcons but not in nightSunCloudIcons, so it keeps smart_suncloud, and
            // nt_cloudy keeps smart_cloud.
            if (url.equals(nightSunCloudIcons[i])) {
                imgStatusHour.setImageResource(R.drawable.smart_moonlight);
            }
        }

        return view;
    }
}
