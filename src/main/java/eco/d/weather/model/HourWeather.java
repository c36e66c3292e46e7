/*
 * Holds one row of the hourly list: city, temperature text, time and an icon reference kept in
 * url, plus optional Fahrenheit, update, hour, status and day fields. The hourly fragment uses the
 * four-argument constructor, which fills only the first four fields and leaves the rest null.
 */
package eco.d.weather.model;

public class HourWeather {


    private String city;
    private String temp;
    private String time;
    /**
     * Icon reference; the hourly fragment passes the JSON "icon" value here.
     */
    private String url;
    private String tempF;
    private String lastUpdate;
    private String hournow;
    private String status;
    private String currentDay;

    /**
     * Leaves tempF, lastUpdate, hournow, status and currentDay null, so their getters return null
     * for rows built this way.
     */
    public HourWeather(String city, String temp, String time, String url) {
        this.city = city;
        this.temp = temp;
        this.time = time;
        this.url = url;
    }

    /**
     * Fills every field. All nine parameters are strings and must follow the parameter order,
     * because a swap still compiles.
     */
    public HourWeather(String city, String temp, String time, String url, String tempF, String lastUpdate, String hournow, String status, String currentDay) {
        this.city = city;
        this.temp = temp;
        this.time = time;
        this.url = url;
        this.tempF = tempF;
        this.lastUpdate = lastUpdate;
        this.hournow = hournow;
        this.status = status;
        this.currentDay = currentDay;
    }

    public String getCity() {
        return city;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public String getHournow() {
        return hournow;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getStatus() {
        return status;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempF() {
        return tempF;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public void setHournow(String hournow) {
        this.hournow = hournow;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempF(String tempF) {
        this.tempF = tempF;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
