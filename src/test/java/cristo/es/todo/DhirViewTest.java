/*
 * Drives the web view's clients and listeners directly through Robolectric shadows, on a
 * MainActivity started fresh for each test. It covers which links stay inside the view and which
 * leave through a view intent or a custom tab. It also covers how file inputs are routed to the
 * image picker or the system chooser and how the returned items reach the page's callback. The
 * remaining tests cover downloads, links that no app can open, geolocation and camera permission
 * by origin, and full-screen video. Activities started by the view are read back from the shadow
 * activity in the order they were started.
 */
package cristo.es.todo;

import static cristo.es.todo.MainActivityTest.accepting;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import cristo.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DhirViewTest {

    /**
     * These fields are not final because one test replaces both with a restarted activity.
     */
    private MainActivity activity = MainActivityTest.start(new Intent());
    private DhirView web = activity.binding.browserview;

    /**
     * Returns null once there are no more started activities to take.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void siteLinksStayOthersOpenOutside() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Allowed domains return false, so the view loads them itself and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.podcasthub.example/podcast"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://paypal.com/checkout"));
        assertNull(next());

        // A host with no scheme is sent out with https added, as a plain view intent with no
        // target package, as long as no custom-tab browser is installed.
        assertTrue(client.shouldOverrideUrlLoading(web, "other.example/page"));
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://other.example/page", view.getDataString());
        assertNull(view.getPackage());

        // Once a browser package is installed, the same kind of link is sent to that package with
        // the custom-tab session extra.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(activity.getPackageManager()).installPackage(chrome);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/"));
        Intent tab = next();
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals("https://other.example/", tab.getDataString());
    }

    @Test
    public void imageInputGoesToTheImagePickerAndItsImagesReachThePage() {
        MainActivityTest.Picked picked = new MainActivityTest.Picked();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked, accepting("image/*"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // An image accept type starts the picker with request code 100. The picker's
        // "ImagePickerImages" list comes back through the activity's onActivityResult, and each
        // path is turned into a file URI in the same order.
        assertEquals(100, pick.requestCode);
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<Image> images = new ArrayList<>(Arrays.asList(new Image("/data/a.png"), new Image("/data/b.png")));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        assertArrayEquals(new Uri[]{Uri.parse("file:/data/a.png"), Uri.parse("file:/data/b.png")}, picked.uris);
    }

    @Test
    public void otherInputsGoToTheSystemChooserForOneOrSeveralFiles() {
        Uri one = Uri.parse("content://files/1");
        Uri two = Uri.parse("content://files/2");
        // The second result carries two URIs in clip data instead of a data URI, and both are
        // expected in order.
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent several = new Intent();
        several.setClipData(clip);
        Intent[] results = {new Intent().setData(one), several};
        Uri[][] expected = {{one}, {one, two}};
        for (int i = 0; i < results.length; i++) {
            MainActivityTest.Picked picked = new MainActivityTest.Picked();
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked, accepting("application/pdf"));
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            // Non-image types use request code 624 and wrap a get-content intent for the page's
            // type inside a chooser.
            assertEquals(624, chooser.requestCode);
            Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("application/pdf", get.getType());
            shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, results[i]);
            assertArrayEquals(expected[i], picked.uris);
        }
    }

    @Test
    public void downloadOpensItsUrl() {
        String url = "https://www.podcasthub.example/episode.mp3";
        // The download listener starts a view intent for the URL; the mime type and length play no
        // part in the expected result.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "audio/mpeg", 10);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void aUrlThatNoAppOpensIsDroppedByDownloadsAndLinks() {
        // With activity checking on, the view intent for a scheme that nothing handles is dropped,
        // so no activity is recorded. The link is still reported as handled, so the view does not
        // load it either.
        shadowOf(activity.getApplication()).checkActivities(true);
        String url = "magnet:?xt=urn:btih:0123";
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertNull(next());
    }

    @Test
    public void locationIsGrantedToTheSiteOnly() {
        // The flag is read when the activity is created. So the test sets it, starts a new
        // activity, and resets it in finally so that other tests keep it off.
        Config.LOCATIONENABLED = true;
        try {
            activity = MainActivityTest.start(new Intent());
        } finally {
            Config.LOCATIONENABLED = false;
        }
        web = activity.binding.browserview;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        boolean[] allowed = new boolean[1];
        chrome.onGeolocationPermissionsShowPrompt("https://www.podcasthub.example/", (o, allow, retain) -> allowed[0] = allow);
        assertTrue(allowed[0]);
        List<String> refused = new ArrayList<>();
        for (String other : new String[]{"https://evil.example/", "https://podcasthub.example.evil.test/",
                "https://evil.test/accounts.google.com/data:"}) {
            chrome.onGeolocationPermissionsShowPrompt(other, (o, allow, retain) -> { if (!allow) refused.add(o); });
        }
        assertEquals(3, refused.size());
        // Enabling location also makes the activity request two system permissions.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length == 2);

        String[] granted = new String[2];
        for (String origin : new String[]{"https://www.podcasthub.example/", "https://evil.example/"}) {
            // The camera request from the site is granted and the one from the other origin is
            // denied; grant writes slot 0 and deny writes slot 1.
            chrome.onPermissionRequest(new PermissionRequest() {
                @Override public Uri getOrigin() { return Uri.parse(origin); }
                @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
                @Override public void grant(String[] resources) { granted[0] = origin; }
                @Override public void deny() { granted[1] = origin; }
            });
        }
        assertArrayEquals(new String[]{"https://www.podcasthub.example/", "https://evil.example/"}, granted);
    }

    @Test
    public void fullScreenVideoCoversTheScreenInLandscapeUntilHidden() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // There is no poster until full-screen starts.
        assertNull(chrome.getDefaultVideoPoster());
        View video = new View(activity);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // The custom view is attached to the decor view and the screen is forced into sensor
        // landscape. Hiding it detaches the view, calls the page's callback and releases the
        // orientation.
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertNotNull(chrome.getDefaultVideoPoster());

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
