/*
 * Holds one day's conditions as text: current temperature, icon, maximum and minimum temperatures,
 * last update and status. Each field has a getter and setter, and no conversion or checking is
 * done.
 */
package eco.d.weather.model;

public class DayWeather {
    String temp;
    String icon;
    String maxTemp;
    String minTemp;
    String lastUpdate;
    String status;

    /**
     * The order is temperature, icon, max, min, update time, status. All six are strings, so
     * swapping two arguments still compiles and silently stores them in the wrong fields.
     */
    public DayWeather(String temp, String icon, String maxTemp, String minTemp, String lastUpdate, String status) {
        this.temp = temp;
        this.icon = icon;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.lastUpdate = lastUpdate;
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public String getStatus() {
        return status;
    }


    public String getTemp() {
        return temp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public void setTemp(String temp) {
        this.temp = temp;
    }
}
