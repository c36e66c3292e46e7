/*
 * Holds one day of the weekly forecast: city, date, high and low values, condition text and icon,
 * plus separate Fahrenheit highs and lows and a date number. The four constructors each fill a
 * different subset, and any field a constructor does not take stays null.
 */
package eco.d.weather.model;

public class WeekWeather {

    /**
     * Fills only city and date.
     */
    public WeekWeather(String city, String date) {
        this.city = city;
        this.date = date;
    }

    /**
     * Fills both high and low pairs and datenumb, leaving city, date, condition and icon_url null.
     */
    public WeekWeather(String hight, String low, String hightf, String lowf, String datenumb) {
        this.hight = hight;
        this.low = low;
        this.hightf = hightf;
        this.lowf = lowf;
        this.datenumb = datenumb;
    }

    /**
     * Fills every field. All nine parameters are strings, so the argument order must match the
     * parameters exactly.
     */
    public WeekWeather(String city, String date, String hight, String low, String condition, String icon_url, String hightf, String lowf, String datenumb) {
        this.city = city;
        this.date = date;
        this.hight = hight;
        this.low = low;
        this.condition = condition;
        this.icon_url = icon_url;
        this.hightf = hightf;
        this.lowf = lowf;
        this.datenumb = datenumb;
    }

    /**
     * Fahrenheit counterparts of hight and low. They are set only by the five- and nine-argument
     * constructors or by their setters.
     */
    private String hightf;
    private String lowf;
    private String datenumb;

    /**
     * This is the form the weekly fragment uses: it passes the chosen unit's values as hight and
     * low, so hightf, lowf and datenumb stay null.
     */
    public WeekWeather(String city, String date, String hight, String low, String condition, String icon_url) {
        this.city = city;
        this.date = date;
        this.hight = hight;
        this.low = low;
        this.condition = condition;
        this.icon_url = icon_url;
    }

    private String city;
    private String date;
    private String hight;
    private String low;
    private String condition;
    private String icon_url;

    public String getCity() {
        return city;
    }

    public String getCondition() {
        return condition;
    }

    public String getDate() {
        return date;
    }

    public String getDatenumb() {
        return datenumb;
    }

    public String getHight() {
        return hight;
    }

    public String getHightf() {
        return hightf;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLow() {
        return low;
    }

    public String getLowf() {
        return lowf;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDatenumb(String datenumb) {
        this.datenumb = datenumb;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public void setHightf(String hightf) {
        this.hightf = hightf;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setLowf(String lowf) {
        this.lowf = lowf;
    }



}
