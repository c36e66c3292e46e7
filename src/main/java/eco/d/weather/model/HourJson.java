/*
 * Holds one hourly forecast entry as strings: icon, date-time, Celsius and Fahrenheit
 * temperatures, last update, hour number, status, date number and a gmt value. Values are kept
 * exactly as given, with no parsing.
 */
package eco.d.weather.model;

public class HourJson {
    String icon;
    String dateTime;
    String tempHour;
    String tempF;
    String lastUpdate;
    String hourNumber;
    String status;
    String dateNumber;
    String gmt;

    /**
     * All nine parameters are strings, so callers must keep the order icon, dateTime, tempHour,
     * tempF, lastUpdate, hourNumber, status, dateNumber, gmt. A swapped pair still compiles.
     */
    public HourJson(String icon, String dateTime, String tempHour, String tempF, String lastUpdate, String hourNumber, String status, String dateNumber, String gmt) {
        this.icon = icon;
        this.dateTime = dateTime;
        this.tempHour = tempHour;
        this.tempF = tempF;
        this.lastUpdate = lastUpdate;
        this.hourNumber = hourNumber;
        this.status = status;
        this.dateNumber = dateNumber;
        this.gmt = gmt;
    }


    public String getDateNumber() {
        return dateNumber;
    }

    public String getGmt() {
        return gmt;
    }

    public String getHourNumber() {
        return hourNumber;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * The accessors for dateTime are named getNgayGio and setNgayGio, the same string as the
     * "ngayGio" key the hourly fragment reads, rather than the field name.
     */
    public String getNgayGio() {
        return dateTime;
    }

    public String getStatus() {
        return status;
    }


    public String getTempF() {
        return tempF;
    }

    public String getTempHour() {
        return tempHour;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public void setHourNumber(String hourNumber) {
        this.hourNumber = hourNumber;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNgayGio(String ngayGio) {
        this.dateTime = ngayGio;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public void setTempF(String tempF) {
        this.tempF = tempF;
    }

    public void setTempHour(String tempHour) {
        this.tempHour = tempHour;
    }
}
