/*
 * Holds a city name, a temperature and an icon, all as strings.
 */
package eco.d.weather.model;

public class WeatherDay {
    String city;
    String icon;
    String temp;

    /**
     * The parameter order city, temp, icon differs from the field order, so passing the icon
     * second would store it as the temperature.
     */
    public WeatherDay(String city, String temp, String icon) {
        this.city = city;
        this.icon = icon;
        this.temp = temp;
    }


    public String getCity() {
        return city;
    }

    public String getIcon() {
        return icon;
    }

    public String getTemp() {
        return temp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
