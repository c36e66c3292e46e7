/*
 * Drives MainActivity's add flow from tests and waits for its result, which arrives after the main
 * looper has run.
 */
package eco.d.weather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;

/**
 * Adding a city as a person does: the name typed into the field, a tap on Add, then the main
 * thread is run until the answer, a new saved city or a Toast, has come.
 */
class Cities {
    static final long WAIT = 20000;

    static void add(MainActivity activity, String city) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edtCity)).setText(city);
        // Counted before the tap, so growth of the list signals success.
        int saved = activity.cities.size();
        // Cleared so that a Toast from an earlier step is not taken as this answer.
        ShadowToast.reset();
        activity.findViewById(R.id.btnAdd).performClick();
        // Bounded at 20 s; on timeout it returns without error and leaves the caller's assertions
        // to fail.
        long end = System.currentTimeMillis() + WAIT;
        while (activity.cities.size() == saved && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idle runs tasks queued on the main looper, which is where the AsyncTask delivers
            // onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
