/*
 * Holds an hour and a day as ints with getters and setters. Neither is range-checked, so any int
 * is kept.
 */
package eco.d.weather.model;

public class PareHour {
    int hour;

    public PareHour(int hour, int day) {
        this.hour = hour;
        this.day = day;
    }

    int day;

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
