/*
 * Exercises adding, selecting and deleting saved cities through MainActivity. Before each test,
 * two cities' documents are written as files to a temporary folder, the activity is built, and
 * WeatherServer serves that folder on the port of weather_base_url. Cities.add types a name and
 * taps Add; results are read back from the list, the Local table and the CityWeather preferences.
 * The server is stopped after every test.
 */
package eco.d.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class SavedCitiesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    MainActivity activity;
    SharedPreferences cached;

    @Before
    public void startServiceAndApp() throws Exception {
        // Written before the server starts; nothing is fetched until Add is tapped, so starting
        // the server after the activity is enough.
        serve("Hanoi", Documents.hourly("Hanoi", 21, "sunny"), Documents.weekly("Hanoi", 25, "rain"));
        serve("Da Nang", Documents.hourly("Da Nang", 27, "nt_clear"), Documents.weekly("Da Nang", 31, "cloudy"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The port comes from the app's own base URL, so fetches reach this server with the app
        // unchanged.
        URL base = new URL(activity.getString(R.string.weather_base_url));
        server = WeatherServer.start(folder.getRoot(), base.getPort());
        cached = activity.getSharedPreferences("CityWeather", MainActivity.MODE_PRIVATE);
    }

    @After
    public void stopService() {
        server.stop(0);
    }

    void serve(String city, String hourly, String weekly) throws Exception {
        // Each file is named after the document MainActivity fetches, with .json added.
        Files.write(new File(folder.getRoot(), city + "_hourly.json").toPath(), hourly.getBytes("UTF-8"));
        Files.write(new File(folder.getRoot(), city + "_wekend.json").toPath(), weekly.getBytes("UTF-8"));
    }

    ListView saved() {
        return activity.findViewById(R.id.lvLocal);
    }

    String shownCity() {
        return ((TextView) activity.findViewById(R.id.frameHour).findViewById(R.id.tvCity)).getText().toString();
    }

    int localRows() {
        Cursor cursor = activity.database.GetData("SELECT NameCity FROM Local");
        // Counted from a fresh query, so the test checks the table and not the in-memory list.
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    /**
     * The order matters: Da Nang is added last and so ends up selected.
     */
    void addBoth() throws Exception {
        Cities.add(activity, "Hanoi");
        Cities.add(activity, "Da Nang");
    }

    @Test
    public void addingCitiesCachesSavesAndShowsTheLast() throws Exception {
        addBoth();

        assertEquals(2, saved().getAdapter().getCount());
        assertEquals("Hanoi", Documents.text(saved(), 0, R.id.tvCityLocal));
        assertEquals("Da Nang", Documents.text(saved(), 1, R.id.tvCityLocal));
        assertEquals(2, localRows());
        // The cached text equals the served text exactly, so fetch stores the body unchanged.
        assertEquals(Documents.weekly("Da Nang", 31, "cloudy"), cached.getString("Da Nang_wekend", null));
        assertEquals("Da Nang", cached.getString("city", null));
        assertEquals("Da Nang", shownCity());
        // 27 is Da Nang's hourly temperature.
        assertEquals("27 °C", Documents.text(ForecastScreensTest.hours(activity), 0, R.id.tvTempCHour));
    }

    @Test
    public void tappingASavedCitySelectsIt() throws Exception {
        addBoth();

        // performItemClick reaches the onItemClick listener, which stores the city and refreshes.
        saved().performItemClick(saved().getAdapter().getView(0, null, saved()), 0, 0);

        assertEquals("Hanoi", cached.getString("city", null));
        assertEquals("Hanoi", shownCity());
        // 25 is Hanoi's weekly high.
        assertEquals("25 °C", Documents.text(ForecastScreensTest.weeks(activity), 0, R.id.tvMaxTempCWeek));
    }

    @Test
    public void deletingAsksFirstAndYesRemovesTheCity() throws Exception {
        addBoth();

        // btnDelete belongs to the row that AdapterLocal builds; a click opens a confirmation
        // dialog before anything is removed.
        saved().getAdapter().getView(0, null, saved()).findViewById(R.id.btnDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and leaves the table and the cache as they were.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, localRows());
        assertTrue(cached.contains("Hanoi_hourly"));

        saved().getAdapter().getView(0, null, saved()).findViewById(R.id.btnDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Yes removes Hanoi's row, its list entry and both cached documents; Da Nang's data stays.
        confirm.findViewById(R.id.btnYes).performClick();
        assertTrue(shadowOf(confirm).hasBeenDismissed());
        assertEquals(1, saved().getAdapter().getCount());
        assertEquals("Da Nang", Documents.text(saved(), 0, R.id.tvCityLocal));
        assertEquals(1, localRows());
        assertFalse(cached.contains("Hanoi_hourly"));
        assertFalse(cached.contains("Hanoi_wekend"));
        assertTrue(cached.contains("Da Nang_wekend"));
    }

    @Test
    public void aBlankOrUnknownCityStoresNothing() throws Exception {
        // A blank name gets the blank Toast at once, and no request is made.
        Cities.add(activity, "  ");
        assertEquals(activity.getString(R.string.toast_blank_city), ShadowToast.getTextOfLatestToast());
        // No Paris documents are served, so the add ends in the failure Toast.
        Cities.add(activity, "Paris");
        assertEquals(activity.getString(R.string.toast_add_failed, "Paris"), ShadowToast.getTextOfLatestToast());

        assertEquals(0, localRows());
        // No key city exists, since no add ever succeeded in this test.
        assertNull(cached.getString("city", null));
        assertFalse(cached.contains("Paris_hourly"));
    }
}
