/*
 * Builds JSON in the shape that getToday and the fragments parse: a top-level Hourly or Wekend
 * object whose key is the city's name and whose value is an array of entries. Tests either cache
 * these before building MainActivity or serve them as files, and read shown rows back with text.
 */
package eco.d.weather;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * Forecast documents in the cached shape, and reading what a forecast list shows.
 */
class Documents {
    /**
     * Prefix of every icon URL; the adapters choose a picture from the name that follows it, such
     * as sunny or nt_clear.
     */
    static final String ICONS = "http://icons.wxug.com/i/c/k/";

    /** Two hourly entries: 10:00 and 11:00, the temperature and the icon given for the first. */
    static String hourly(String city, int celsius, String icon) {
        // Fahrenheit uses integer arithmetic: 21 gives 189 / 5 = 37, plus 32, so 69; 20 gives 68.
        return "{\"Hourly\":{\"" + city + "\":["
                + "{\"icon\":\"" + ICONS + icon + ".gif\",\"ngayGio\":\"10:00\",\"TempHour\":\"" + celsius
                + "\",\"TempF\":\"" + (celsius * 9 / 5 + 32) + "\",\"status\":\"Clear\",\"lastUpdate\":\"9:45\"},"
                + "{\"icon\":\"" + ICONS + "rain.gif\",\"ngayGio\":\"11:00\",\"TempHour\":\"18\",\"TempF\":\"64\","
                + "\"status\":\"Rain\",\"lastUpdate\":\"9:45\"}]}}";
    }

    /** Two weekly entries: Monday with the high and icon given, low 15 (59 F), and Tuesday. */
    static String weekly(String city, int high, String icon) {
        // A high of 30 gives 86 °F and 25 gives 77 °F; the spaces around Sunny and Monday let
        // tests check that the shown text is trimmed.
        return "{\"Wekend\":{\"" + city + "\":["
                + "{\"icon\":\"" + ICONS + icon + ".gif\",\"hight\":\"" + high + "\",\"low\":\"15\",\"hightf\":\""
                + (high * 9 / 5 + 32) + "\",\"lowf\":\"59\",\"condition\":\" Sunny \",\"date\":\" Monday \"},"
                + "{\"icon\":\"" + ICONS + "snow.gif\",\"hight\":\"2\",\"low\":\"-3\",\"hightf\":\"36\",\"lowf\":\"27\","
                + "\"condition\":\"Snow\",\"date\":\"Tuesday\"}]}}";
    }

    /** Caches both documents of the city and selects it, as adding it does. */
    static void cache(String city, String hourly, String weekly) {
        // Uses the same file name and keys as MainActivity, with commit, so the values are there
        // when the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("CityWeather", Context.MODE_PRIVATE).edit()
                .putString(city + "_hourly", hourly).putString(city + "_wekend", weekly).putString("city", city).commit();
    }

    /** The text of view id in row position of the list, as its adapter builds the row. */
    static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
