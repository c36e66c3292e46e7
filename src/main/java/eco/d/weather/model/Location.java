/*
 * Holds a place's city name, country name, a GMT time string and a numeric zip code, with plain
 * getters and setters.
 */
package eco.d.weather.model;

public class Location {
    private String cityName;
    private String countryName;
    private String timeGMT;
    /**
     * Stored as an int, so leading zeros cannot be kept: a code written as 01234 is held and read
     * back as 1234.
     */
    private int zipCode;

    /**
     * Parameters follow the field order, with the zip code last.
     */
    public Location(String cityName, String countryName, String timeGMT, int zipCode) {
        this.cityName = cityName;
        this.countryName = countryName;
        this.timeGMT = timeGMT;
        this.zipCode = zipCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getTimeGMT() {
        return timeGMT;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setTimeGMT(String timeGMT) {
        this.timeGMT = timeGMT;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }
}
