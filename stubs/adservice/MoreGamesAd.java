package adservice;

import android.app.Activity;
import android.app.Dialog;

/**
 * Plain stand-in for the ad service that shows a page of other games; that service is not rebuilt
 * here. It is ready once loaded, and only a test's own call to setReady(false) makes it not ready.
 */
public class MoreGamesAd {
    private final Activity activity;
    private boolean ready;

    public MoreGamesAd(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void show() {
        Dialog page = new Dialog(activity);
        page.setTitle("More games");
        page.show();
    }
}
