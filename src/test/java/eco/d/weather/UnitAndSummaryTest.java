/*
 * Robolectric tests that cache an hourly and a weekly forecast for Hanoi, launch MainActivity and
 * read row 0 of its hourly, weekly and today lists. start caches the documents before setup(), so
 * the activity shows them as soon as it is created. The hour, high and today helpers then read one
 * text view from that first row. Fahrenheit values follow C*9/5+32 with any fraction dropped: 21
 * °C gives 69.8, shown as 69.
 */
package eco.d.weather;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitAndSummaryTest {

    static MainActivity start(String hourly) {
        Documents.cache("Hanoi", hourly, Documents.weekly("Hanoi", 25, "rain"));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String hour(MainActivity activity) {
        return Documents.text(ForecastScreensTest.hours(activity), 0, R.id.tvTempCHour);
    }

    static String high(MainActivity activity) {
        return Documents.text(ForecastScreensTest.weeks(activity), 0, R.id.tvMaxTempCWeek);
    }

    static String today(MainActivity activity, int id) {
        return Documents.text((ListView) activity.findViewById(R.id.lvDay), 0, id);
    }

    @Test
    public void theSwitchChangesEveryTemperatureToFahrenheitAndBack() {
        MainActivity activity = start(Documents.hourly("Hanoi", 21, "sunny"));

        // The click stores true under "tonggle" and also redraws all three lists. Hourly and
        // weekly rows show the unit, but the today row shows bare numbers.
        activity.findViewById(R.id.swFahrenheit).performClick();
        assertEquals(true, activity.getSharedPreferences("setTemperature", MainActivity.MODE_PRIVATE).getBoolean("tonggle", false));
        assertEquals("69 °F", hour(activity));
        assertEquals("77 °F", high(activity));
        assertEquals("69", today(activity, R.id.tvTemparature));
        assertEquals("77", today(activity, R.id.tvMaxTemp));
        // 15 °C converts to exactly 59 °F, so this value needs no rounding.
        assertEquals("59", today(activity, R.id.tvMinTemp));

        // A second click on the same switch turns the lists back to Celsius.
        activity.findViewById(R.id.swFahrenheit).performClick();
        assertEquals("21 °C", hour(activity));
        assertEquals("25 °C", high(activity));
        assertEquals("21", today(activity, R.id.tvTemparature));
    }

    @Test
    public void todaysSummaryShowsTheFirstHourlyAndWeeklyEntries() {
        MainActivity activity = start(Documents.hourly("Hanoi", 21, "sunny"));

        assertEquals(1, ((ListView) activity.findViewById(R.id.lvDay)).getAdapter().getCount());
        assertEquals("21", today(activity, R.id.tvTemparature));
        assertEquals("Clear", today(activity, R.id.tvStatus));
        assertEquals("9:45", today(activity, R.id.tvlastupdate));
        assertEquals("25", today(activity, R.id.tvMaxTemp));
        assertEquals("15", today(activity, R.id.tvMinTemp));
    }

    @Test
    public void anEntryWithoutStatusKeepsTheLayoutsText() {
        // With the status field removed, the tvStatus view keeps the layout's "--" text instead of
        // being cleared, while the temperature is still filled in.
        MainActivity activity = start(Documents.hourly("Hanoi", 21, "sunny").replaceFirst("\"status\":\"Clear\",", ""));

        assertEquals("--", today(activity, R.id.tvStatus));
        assertEquals("21", today(activity, R.id.tvTemparature));
    }
}
