/*
 * Built from a NameCity value each time MainActivity reloads table Local.
 */
package eco.d.weather.model;

/**
 * One saved city, a row of table Local.
 */
public class LocalCity {
    String name;

    public LocalCity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
