/*
 * Starts the app's launcher activity, which must be SplashActivity, and lets its animation and
 * delay run out. It then checks where the splash goes next: onboarding for a plain launch, or the
 * main screen as a deep link when started with a view URI or a "url" extra.
 */
package cristo.es.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher's activity for this intent and lets the animation and the delay pass. */
    static Intent next(Intent start) throws Exception {
        // The launcher is looked up from the package manager rather than named directly, so the
        // test also checks which activity the manifest marks as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cristo.es.todo");
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(activity, start).setup().get();
        // Nothing starts before the delay. After three seconds the image has faded fully in and
        // the next activity has started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1f, splash.findViewById(R.id.splashimage).getAlpha(), 0f);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchOpensOnboardingAfterTheSplash() throws Exception {
        Intent next = next(new Intent(Intent.ACTION_MAIN));
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkOrUrlExtraOpensMainScreenAsDeepLink() throws Exception {
        String url = "https://www.podcasthub.example/blog";
        // A view intent with the URL as its data and an intent with a "url" extra both lead to
        // MainActivity with the action "deeplink" and the URL in "burl".
        for (Intent start : new Intent[]{new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                new Intent().putExtra("url", url)}) {
            Intent next = next(start);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("deeplink", next.getAction());
            assertEquals(url, next.getStringExtra("burl"));
        }
    }
}
