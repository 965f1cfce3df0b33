/*
 * Walks the app screen by screen under Robolectric. It builds a first intent, and for each intent
 * it creates that activity, runs its main looper for three simulated seconds and records what the
 * screen shows. It then takes whatever activity the screen started as the next intent, and stops
 * when a screen starts none. Text views are gathered through OnboardActivityTest.find.
 */
package cristo.es.todo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as the system would: from the launcher's intent, or as a link
 * given with -Durl=..., and follows it from screen to screen without touching it. For each screen
 * it prints the activity, its visible texts and, on the main screen, the page loaded, and writes
 * target/screen-N.png. Run with: mvn -B test -Dtest=Start [-Durl=https://www.podcasthub.example/blog]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String url = System.getProperty("url");
        // With no url property this is the package's launcher intent. Otherwise it is a VIEW
        // intent in the BROWSABLE category, as a link opened from a browser would give.
        Intent intent = url == null ? pm.getLaunchIntentForPackage("cristo.es.todo")
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // A VIEW intent names no component, so the matching activity from the manifest is filled
        // in. If nothing matches, resolveActivity gives null and this line throws.
        if (intent.getComponent() == null) {
            intent.setClassName("cristo.es.todo", pm.resolveActivity(intent, 0).activityInfo.name);
        }
        for (int screen = 1; intent != null; screen++) {
            // setup() runs create, start and resume and makes the window visible, so views are
            // laid out before they are read.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // The paused main looper's clock moves ahead 3 seconds, running delayed work such as
            // timed screen changes. Without this, a start posted with a delay would not be seen
            // below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View root = activity.getWindow().getDecorView();
            System.out.println("screen " + screen + ": " + activity.getClass().getName());
            for (TextView text : OnboardActivityTest.find(root, TextView.class)) {
                // getGlobalVisibleRect is false for a view clipped wholly off screen.
                if (text.isShown() && text.getText().length() > 0 && text.getGlobalVisibleRect(new Rect())) {
                    System.out.println("  text: " + text.getText());
                }
            }
            if (activity instanceof MainActivity) {
                System.out.println("  page: "
                        + shadowOf(((MainActivity) activity).binding.browserview).getLastLoadedUrl());
            }
            // The size follows the qualifiers: 360x640 dp at xhdpi (2x) gives 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  image: target/screen-" + screen + ".png");
            // Yields null once this activity has started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
