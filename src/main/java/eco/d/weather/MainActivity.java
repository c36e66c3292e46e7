/*
 * Runs the app's one screen. onCreate opens two preference files and the Local table, wires the
 * Add button, the saved-city list and the unit switch, then loads the cities and draws the
 * forecast. Adding a city fetches two JSON documents off the main thread; on success they are
 * stored in CityWeather under the city's name, the city becomes the selected one under key city,
 * and a row goes into Local. Each change ends in refresh, which rebuilds the forecast fragments
 * and today's summary from those cached preferences.
 */
package eco.d.weather;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.Toast;

import adservice.MoreGamesAd;

import eco.d.weather.adapter.AdapterLocal;
import eco.d.weather.adapter.DayAdapter;
import eco.d.weather.database.LocalDatabase;
import eco.d.weather.fragment.fragment_hour;
import eco.d.weather.fragment.fragment_week;
import eco.d.weather.model.DayWeather;
import eco.d.weather.model.LocalCity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: a city field with an Add button, the unit switch, today's summary, the saved
 * cities and the hourly and weekly forecast screens of the selected city.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Milliseconds, used for both the connect and the read timeout of each request.
     */
    static final int TIMEOUT = 10000;
    LocalDatabase database;
    SharedPreferences preferences;
    /**
     * Holds only the boolean tonggle; true selects the Fahrenheit values.
     */
    SharedPreferences temperature;
    /**
     * Shared with adapterLocal and only changed in place, so notifyDataSetChanged is enough for
     * the list to follow it.
     */
    ArrayList<LocalCity> cities = new ArrayList<>();
    AdapterLocal adapterLocal;
    /**
     * Holds at most one entry, today's summary, which refresh rebuilds.
     */
    ArrayList<DayWeather> days = new ArrayList<>();
    DayAdapter dayAdapter;
    MoreGamesAd moreGamesAd;
    EditText edtCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so code that reaches the activity through Singletons while the screen is
        // built finds this instance.
        Singletons.getInstance().mainActivity = this;
        setContentView(R.layout.activity_main);
        moreGamesAd = new MoreGamesAd(this);
        // Started here; readiness is asked later through canShowJk.
        moreGamesAd.load();
        preferences = getSharedPreferences("CityWeather", MODE_PRIVATE);
        temperature = getSharedPreferences("setTemperature", MODE_PRIVATE);
        database = new LocalDatabase(this, "dbwea1", null, 1);
        // IF NOT EXISTS makes this safe on every start, and rows saved in earlier runs stay.
        database.writeData("CREATE TABLE IF NOT EXISTS Local(Id INTEGER PRIMARY KEY AUTOINCREMENT, NameCity VARCHAR(200))");

        edtCity = findViewById(R.id.edtCity);
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of spaces alone counts as blank.
                addCity(edtCity.getText().toString().trim());
            }
        });

        ListView lvLocal = findViewById(R.id.lvLocal);
        adapterLocal = new AdapterLocal(this, R.layout.custom_grouplocal, cities);
        lvLocal.setAdapter(adapterLocal);
        lvLocal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes the value synchronously, and refresh reads it back straight away.
                preferences.edit().putString("city", cities.get(position).getName()).commit();
                refresh();
            }
        });

        dayAdapter = new DayAdapter(this, R.layout.custom_day, days);
        ListView lvDay = findViewById(R.id.lvDay);
        lvDay.setAdapter(dayAdapter);

        Switch swFahrenheit = findViewById(R.id.swFahrenheit);
        // Defaults to Celsius when the switch was never used.
        swFahrenheit.setChecked(temperature.getBoolean("tonggle", false));
        swFahrenheit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before refresh, because the fragments and getToday read the unit from
                // these preferences.
                temperature.edit().putBoolean("tonggle", isChecked).commit();
                refresh();
            }
        });

        // The saved cities are loaded first, then the forecast of the selected city is drawn.
        notifyDataSetChange();
        refresh();
    }

    /**
     * Reloads the saved cities from table Local.
     */
    public void notifyDataSetChange() {
        // Cleared before reloading, so the list mirrors the table without duplicates.
        cities.clear();
        Cursor cursor = database.GetData("SELECT NameCity FROM Local");
        while (cursor.moveToNext()) {
            cities.add(new LocalCity(cursor.getString(0)));
        }
        cursor.close();
        adapterLocal.notifyDataSetChanged();
    }

    /**
     * The fragments read their data only in onCreateView, so both are replaced; today's summary
     * is rebuilt with them.
     */
    void refresh() {
        // commitNow finishes the transaction before returning, so the new fragments' views exist
        // as soon as refresh ends.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameHour, new fragment_hour())
                .replace(R.id.frameWeek, new fragment_week())
                .commitNow();
        days.clear();
        DayWeather today = getToday();
        if (today != null) {
            days.add(today);
        }
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * Today's summary of the selected city from the first entries of its cached documents, or null
     * when a document is missing or broken. A missing key gives null.
     */
    DayWeather getToday() {
        // A missing document reads as the default empty text, which JSONObject rejects with
        // JSONException, and then the method returns null.
        String city = preferences.getString("city", "");
        boolean fahrenheit = temperature.getBoolean("tonggle", false);
        try {
            // Only the first array entry of each document is used, for example the 10:00 entry of
            // Documents.hourly.
            JSONObject hour = new JSONObject(preferences.getString(city + "_hourly", ""))
                    .getJSONObject("Hourly").getJSONArray(city).getJSONObject(0);
            JSONObject week = new JSONObject(preferences.getString(city + "_wekend", ""))
                    .getJSONObject("Wekend").getJSONArray(city).getJSONObject(0);
            // Example: with Fahrenheit on and the test documents for 20 °C and a high of 30, this
            // gives "68" and "86", with "59" as the low; optString with a null fallback gives null
            // for a missing key instead of throwing.
            return new DayWeather(hour.optString(fahrenheit ? "TempF" : "TempHour", null), hour.optString("icon", null),
                    week.optString(fahrenheit ? "hightf" : "hight", null), week.optString(fahrenheit ? "lowf" : "low", null),
                    hour.optString("lastUpdate", null), hour.optString("status", null));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Fetches the city's two forecast documents in the background; only when both come, they are
     * cached, the city is saved and selected, and the screen is refreshed.
     */
    void addCity(final String city) {
        if (city.isEmpty()) {
            Toast.makeText(this, R.string.toast_blank_city, Toast.LENGTH_SHORT).show();
            return;
        }
        // doInBackground runs on a worker thread and onPostExecute on the main thread, so the
        // views and preferences are touched only on the main thread.
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                try {
                    // The documents are fetched one after the other; an IOException from either
                    // one, a non-200 answer included, gives null, so nothing is stored when only
                    // one document arrives.
                    return new String[]{fetch(city + "_hourly"), fetch(city + "_wekend")};
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String[] documents) {
                if (documents == null) {
                    Toast.makeText(MainActivity.this, getString(R.string.toast_add_failed, city), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both documents and the new selection are written in one synchronous commit,
                // before refresh reads them.
                preferences.edit().putString(city + "_hourly", documents[0])
                        .putString(city + "_wekend", documents[1]).putString("city", city).commit();
                SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
                // The city is a bound argument, so a name with quotes is stored exactly as typed.
                sqLiteDatabase.execSQL("INSERT INTO Local(NameCity) VALUES(?)", new Object[]{city});
                sqLiteDatabase.close();
                // The field is cleared only on success; after a failure the typed name stays for
                // another try.
                edtCity.setText("");
                notifyDataSetChange();
                refresh();
            }
        }.execute();
    }

    /**
     * The body of the weather service's document of that name; an answer other than 200 throws.
     */
    String fetch(String name) throws IOException {
        // The name is form-encoded, so "Da Nang_hourly" is sent as "Da+Nang_hourly".
        URL url = new URL(getString(R.string.weather_base_url) + URLEncoder.encode(name, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            // getResponseCode sends the request and waits for the status.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1, copying 4096 bytes at most per pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs also after the non-200 exception, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * Delegates to moreGamesAd; MoreGamesTest shows the fragments' btnMoreGame gone after it
     * becomes not ready and the screen refreshes.
     */
    public boolean canShowJk() {
        return moreGamesAd.isReady();
    }

    /**
     * Delegates to moreGamesAd.show.
     */
    public void openJk() {
        moreGamesAd.show();
    }
}
