/*
 * Lists saved cities by name and lets the user remove one through a confirmation dialog. Each
 * row's delete button opens the dialog. Confirming clears that city's cached forecast entries in
 * the "CityWeather" preferences, plays an explosion animation on the pressed button, deletes the
 * city's row from the Local table, asks the main activity through the Singletons instance to
 * refresh, and shows a toast. The adapter reads from the list it was given and does not edit it,
 * so the row only disappears once the main activity reloads its data.
 */
package eco.d.weather.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import eco.d.weather.R;
import eco.d.weather.Singletons;
import eco.d.weather.database.LocalDatabase;
import eco.d.weather.model.LocalCity;

import java.util.ArrayList;

import tyrantgit.explosionfield.ExplosionField;

public class AdapterLocal extends BaseAdapter {
    Context context;
    int layout;
    ArrayList<LocalCity>cities;
    LocalDatabase database;
    SharedPreferences preferences;


    public AdapterLocal(Context context, int layout, ArrayList<LocalCity> cities) {
        this.context = context;
        this.layout = layout;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_grouplocal, null);
        TextView tvCityLocal = view.findViewById(R.id.tvCityLocal);
        tvCityLocal.setText(cities.get(position).getName());
        database = new LocalDatabase(context,"dbwea1",null,1);
        ImageButton btnDelete = view.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener(){
            public void onClick(final View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.show();
                Button yes = dialog.findViewById(R.id.btnYes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is read when Yes is pressed, using the captured position, so it
                        // is whatever city sits at that index at click time.
                        String city = cities.get(position).getName();
                        preferences = context.getSharedPreferences("CityWeather",Context.MODE_PRIVATE);
                        // Both cached keys are the city name plus a suffix; for example, city
                        // "Hanoi" clears "Hanoi_hourly" and "Hanoi_wekend". Each commit writes its
                        // removal synchronously before the next step runs.
                        preferences.edit().remove(city+"_hourly").commit();
                        preferences.edit().remove(city+"_wekend").commit();
                        // The cast requires the adapter's context to be an Activity. Any other
                        // Context throws ClassCastException here, before the database delete runs.
                        ExplosionField.attach2Window((Activity) context).explode(v);
                        // escape single quotes so the name cannot break out of the SQL literal
                        database.writeData("delete from Local where NameCity='" + city.replace("'", "''") + "'");
                        // The refresh goes through the main activity rather than this adapter,
                        // since the delete leaves this adapter's own list unchanged.
                        Singletons.getInstance().mainActivity.notifyDataSetChange();
                        Toast.makeText(context, R.string.toast_delete, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                Button no = dialog.findViewById(R.id.btnNo);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(true);
            }
        });
        return view;
    }
}
