/*
 * Checks the btnMoreGame button that each forecast fragment shows. Right after setup, the button
 * in both frames is visible and a click opens a dialog titled More games. After moreGamesAd is
 * made not ready, a tap on the unit switch rebuilds both fragments, which then hide the button.
 */
package eco.d.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

    static View button(MainActivity activity, int frame) {
        // Looked up within the frame, because both fragments' layouts use the same id.
        return activity.findViewById(frame).findViewById(R.id.btnMoreGame);
    }

    @Test
    public void theButtonShowsTheAdPageWhileItIsReadyAndIsGoneOtherwise() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int frame : new int[]{R.id.frameHour, R.id.frameWeek}) {
            assertEquals(View.VISIBLE, button(activity, frame).getVisibility());
            button(activity, frame).performClick();
            Dialog page = ShadowDialog.getLatestDialog();
            assertTrue(page.isShowing());
            assertEquals("More games", shadowOf(page).getTitle().toString());
            // Dismissed so the next frame's click opens a new dialog that getLatestDialog returns.
            page.dismiss();
        }

        activity.moreGamesAd.setReady(false);
        // A switch tap is used because its listener calls refresh, and only new fragments build
        // their buttons again.
        activity.findViewById(R.id.swFahrenheit).performClick();
        assertEquals(View.GONE, button(activity, R.id.frameHour).getVisibility());
        assertEquals(View.GONE, button(activity, R.id.frameWeek).getVisibility());
    }
}
