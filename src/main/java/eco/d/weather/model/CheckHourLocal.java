/*
 * Holds an hour and a day as strings, set through the constructor or setters, with no parsing or
 * validation of either value.
 */
package eco.d.weather.model;

public class CheckHourLocal {
    String hour;

    public CheckHourLocal(String hour, String day) {
        this.hour = hour;
        this.day = day;
    }

    String day;

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
