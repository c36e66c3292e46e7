/*
 * Creates one shared holder lazily on the first getInstance; MainActivity stores itself in
 * mainActivity in onCreate, and each new activity replaces the one before.
 */
package eco.d.weather;

/**
 * Holds the running MainActivity, so that adapters and fragments can reach it.
 */
public class Singletons {
    private static Singletons instance;
    public MainActivity mainActivity;

    public static Singletons getInstance() {
        if (instance == null) {
            instance = new Singletons();
        }
        return instance;
    }
}
