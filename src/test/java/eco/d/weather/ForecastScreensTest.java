/*
 * Checks that the forecast fragments show the cached documents of the selected city. Each test
 * caches documents before building MainActivity, since the refresh in onCreate reads them. The
 * helpers find each fragment's list within its frame, build rows through the adapter, and compare
 * texts, drawable resource ids and the city of the first model row. Two tests use the hourly and
 * weekly adapters alone to pin how icon names map to pictures.
 */
package eco.d.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import eco.d.weather.adapter.HourAdapter;
import eco.d.weather.adapter.WeekWeatherAdapter;
import eco.d.weather.model.HourWeather;
import eco.d.weather.model.WeekWeather;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForecastScreensTest {

    static ListView hours(MainActivity activity) {
        // Searched within frameHour, so lvHour is the one the hourly fragment built.
        return activity.findViewById(R.id.frameHour).findViewById(R.id.lvHour);
    }

    static ListView weeks(MainActivity activity) {
        return activity.findViewById(R.id.frameWeek).findViewById(R.id.lvWeek);
    }

    static int picture(ListView list, int position, int id) {
        ImageView image = list.getAdapter().getView(position, null, list).findViewById(id);
        // getCreatedFromResId gives the drawable resource the picture came from, so tests compare
        // R.drawable ids instead of bitmaps.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The first row that the fragment in that frame built, from its list field of that name. */
    static Object firstRow(MainActivity activity, int frame, String list) throws Exception {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(frame);
        // Read by reflection by its name, so renaming hourWeathers or weekWeathers in the
        // fragments breaks these tests.
        Field field = fragment.getClass().getDeclaredField(list);
        field.setAccessible(true);
        return ((List<?>) field.get(fragment)).get(0);
    }

    static void assertRowsBelongTo(String city, MainActivity activity) throws Exception {
        assertEquals(city, ((HourWeather) firstRow(activity, R.id.frameHour, "hourWeathers")).getCity());
        assertEquals(city, ((WeekWeather) firstRow(activity, R.id.frameWeek, "weekWeathers")).getCity());
    }

    @Test
    public void startShowsTheSelectedCitysHourlyAndWeeklyForecast() throws Exception {
        Documents.cache("Hanoi", Documents.hourly("Hanoi", 21, "sunny"), Documents.weekly("Hanoi", 25, "rain"));
        // setup takes the activity through create, start and resume, so the refresh in onCreate
        // has already built both fragments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView hours = hours(activity);
        // Two rows, one for each entry in the hourly document.
        assertEquals(2, hours.getAdapter().getCount());
        assertEquals("10:00", Documents.text(hours, 0, R.id.tvTimeHour));
        // 21 comes from the first hourly entry; °C because the switch is off by default.
        assertEquals("21 °C", Documents.text(hours, 0, R.id.tvTempCHour));
        // The icon sunny maps to smart_sun.
        assertEquals(R.drawable.smart_sun, picture(hours, 0, R.id.imgStatusHour));
        ListView weeks = weeks(activity);
        assertEquals(2, weeks.getAdapter().getCount());
        // The document has " Monday "; the row shows it trimmed.
        assertEquals("Monday", Documents.text(weeks, 0, R.id.tvDateWeek));
        assertEquals("Sunny", Documents.text(weeks, 0, R.id.tvStatusWeek));
        assertEquals("25 °C", Documents.text(weeks, 0, R.id.tvMaxTempCWeek));
        assertEquals("15 °C", Documents.text(weeks, 0, R.id.tvMinTempCWeek));
        // The weekly icon rain maps to smart_rain.
        assertEquals(R.drawable.smart_rain, picture(weeks, 0, R.id.imgStatusWeek));
        assertEquals("Hanoi", ((TextView) activity.findViewById(R.id.frameWeek).findViewById(R.id.tvCity)).getText().toString());
        assertRowsBelongTo("Hanoi", activity);
    }

    @Test
    public void hourlyPicturesTellNightFromDay() {
        ArrayList<HourWeather> hours = new ArrayList<>();
        for (String icon : new String[]{"nt_clear", "nt_partlycloudy", "tstorms", "nt_snow", "cloudy"}) {
            hours.add(new HourWeather("Hanoi", "20", "10:00", Documents.ICONS + icon + ".gif"));
        }
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new HourAdapter(RuntimeEnvironment.getApplication(), R.layout.custom_hour, hours));
        // Only nt_clear gets the moon picture; nt_partlycloudy gives smart_suncloud, tstorms
        // smart_rain and nt_snow smart_snow.
        assertEquals(R.drawable.smart_moonlight, picture(list, 0, R.id.imgStatusHour));
        assertEquals(R.drawable.smart_suncloud, picture(list, 1, R.id.imgStatusHour));
        assertEquals(R.drawable.smart_rain, picture(list, 2, R.id.imgStatusHour));
        assertEquals(R.drawable.smart_snow, picture(list, 3, R.id.imgStatusHour));
        assertEquals(R.drawable.smart_cloud, picture(list, 4, R.id.imgStatusHour));
    }

    @Test
    public void weeklyPicturesHaveNoNight() {
        ArrayList<WeekWeather> weeks = new ArrayList<>();
        weeks.add(new WeekWeather("Hanoi", "Monday", "25", "15", "Clear", Documents.ICONS + "nt_clear.gif"));
        weeks.add(new WeekWeather("Hanoi", "Monday", "25", "15", "Storm", Documents.ICONS + "nt_tstorms.gif"));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new WeekWeatherAdapter(RuntimeEnvironment.getApplication(), R.layout.custom_week, weeks));
        // In weekly rows nt_clear gives the day picture smart_sun, and nt_tstorms gives
        // smart_rain.
        assertEquals(R.drawable.smart_sun, picture(list, 0, R.id.imgStatusWeek));
        assertEquals(R.drawable.smart_rain, picture(list, 1, R.id.imgStatusWeek));
    }

    @Test
    public void fahrenheitShowsTheFahrenheitValues() throws Exception {
        // Set before the activity exists, so onCreate checks the switch and the first refresh
        // already uses Fahrenheit.
        RuntimeEnvironment.getApplication().getSharedPreferences("setTemperature", Context.MODE_PRIVATE)
                .edit().putBoolean("tonggle", true).commit();
        Documents.cache("Hanoi", Documents.hourly("Hanoi", 20, "sunny"), Documents.weekly("Hanoi", 30, "sunny"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(((Switch) activity.findViewById(R.id.swFahrenheit)).isChecked());
        // 20 °C in the document becomes 68 °F; the weekly high of 30 becomes 86 °F, and the fixed
        // low is 59 °F.
        assertEquals("68 °F", Documents.text(hours(activity), 0, R.id.tvTempCHour));
        assertEquals("86 °F", Documents.text(weeks(activity), 0, R.id.tvMaxTempCWeek));
        assertEquals("59 °F", Documents.text(weeks(activity), 0, R.id.tvMinTempCWeek));
        assertRowsBelongTo("Hanoi", activity);
    }

    @Test
    public void missingOrBrokenDocumentsLeaveTheListsEmpty() {
        // The hourly text is broken JSON, and a null string removes the weekly key, so both parses
        // fail.
        Documents.cache("Hanoi", "{\"Hourly\": [", null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, hours(activity).getAdapter().getCount());
        assertEquals(0, weeks(activity).getAdapter().getCount());
        // getToday returned null, so refresh added no summary.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvDay)).getAdapter().getCount());
    }
}
