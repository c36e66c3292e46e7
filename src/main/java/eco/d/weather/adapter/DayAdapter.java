/*
 * Binds a list of current-conditions records into rows, copying temperature, max, min, status and
 * last-update text into each row's views.
 */
package eco.d.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eco.d.weather.R;
import eco.d.weather.model.DayWeather;

import java.util.ArrayList;

public class DayAdapter extends BaseAdapter {
    Context context;
    int layout;
    ArrayList<DayWeather>days;

    public DayAdapter(Context context, int layout, ArrayList<DayWeather> days) {
        this.context = context;
        this.layout = layout;
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DayWeather stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row with a null parent and returns that fresh view.
        View view = inflater.inflate(R.layout.custom_day,null);
        ImageView imgStatus = view.findViewById(R.id.imgStatus);
        TextView tvTemperature = view.findViewById(R.id.tvTemparature);
        TextView tvStatus = view.findViewById(R.id.tvStatus);
        TextView tvMaxTemp = view.findViewById(R.id.tvMaxTemp);
        TextView tvMinTemp = view.findViewById(R.id.tvMinTemp);
        TextView tvCity = view.findViewById(R.id.tvCity);
        TextView tvlastupdate = view.findViewById(R.id.tvlastupdate);
        // Each text view is set only when its getter returns non-null, so a missing value leaves
        // the layout's default text in place instead of the text "null".
        if(days != null){
            // For example, a record with a temperature but a null status shows the temperature and
            // keeps the status view's layout text.
            if(days.get(position).getTemp() != null)tvTemperature.setText(days.get(position).getTemp());
            if(days.get(position).getMaxTemp() != null) tvMaxTemp.setText(days.get(position).getMaxTemp());
            if(days.get(position).getMinTemp() != null) tvMinTemp.setText(days.get(position).getMinTemp());
            if(days.get(position).getStatus() != null) tvStatus.setText(days.get(position).getStatus());
            if(days.get(position).getLastUpdate() != null)tvlastupdate.setText(days.get(position).getLastUpdate());
        }


        return view;
    }
}
