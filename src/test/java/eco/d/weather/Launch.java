/*
 * Runs the app to look at its screen rather than to check it. It starts WeatherServer on port 8089
 * over stubs/sample, builds MainActivity and, when asked, adds a city through Cities. Then it
 * prints the visible texts and draws the decor view into a 480 by 800 bitmap. The server is
 * stopped in finally even when a step fails.
 */
package eco.d.weather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import weatherservice.WeatherServer;

/**
 * Starts the app under Robolectric, its host here, with the weather stand-in serving stubs/sample;
 * not part of the test command. mvn -q test -Dtest=Launch [-Dcity=NAME] types NAME into the city
 * field and taps Add first. It prints the texts that the screen shows and saves it as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Launch {

    @Test
    public void start() throws Exception {
        HttpServer server = WeatherServer.start(new File("stubs/sample"), 8089);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // -Dcity arrives as a system property; the empty default skips adding a city.
            String city = System.getProperty("city", "");
            if (!city.isEmpty()) {
                Cities.add(activity, city);
            }
            // The decor view covers the whole window, not just the content layout.
            View screen = activity.getWindow().getDecorView();
            print(screen);
            // Measured and laid out at exactly 480 by 800 to match the @Config qualifiers, so the
            // bitmap and the layout are the same size.
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved as target/screen.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE hides its whole
     * subtree, and empty texts are not printed.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
