/*
 * Tests the main screen as a user sees it: the first page loaded, the bottom menu, the error
 * panel, the progress bar, back handling and a file chooser round trip. It also holds helpers that
 * DhirViewTest uses. These start the activity through its full lifecycle, build file chooser
 * parameters for given accept types, and provide a callback that keeps the URIs the page would
 * receive. The expected URLs and item count follow the app's Config values.
 */
package cristo.es.todo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cristo.es.todo.nav.DhirHMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start(Intent intent) {
        // setup() runs create, start and resume, so onCreate has already configured the view and
        // loaded its first URL before the test reads anything.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** What a page's file input hands to the browser's file chooser. */
    static WebChromeClient.FileChooserParams accepting(String... types) {
        // Only the mode and the accept types carry data; every other method returns null or false.
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return types; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    /** A page's file callback that keeps what it is given. */
    static class Picked implements ValueCallback<Uri[]> {
        /**
         * Stays null until the chooser answers, and each answer replaces the previous one.
         */
        Uri[] uris;

        @Override
        public void onReceiveValue(Uri[] value) {
            uris = value;
        }
    }

    private final MainActivity activity = start(new Intent());
    private final DhirView web = activity.binding.browserview;

    @Test
    public void loadsTheHomePageOrTheDeepLink() {
        // With no deep-link action, the home page is loaded.
        assertEquals("https://www.podcasthub.example/", shadowOf(web).getLastLoadedUrl());
        String url = "https://www.podcasthub.example/blog";
        // The "deeplink" action together with a "burl" extra loads that URL instead.
        MainActivity linked = start(new Intent("deeplink").putExtra("burl", url));
        assertEquals(url, shadowOf(linked.binding.browserview).getLastLoadedUrl());
    }

    @Test
    public void navItemsLoadTheirPathAndBecomeTheOnlyActiveOne() {
        DhirHMenu menu = activity.binding.dhirmenu;
        // Three items means one of the four nav flags is off in this Config; item 0 is active
        // right after creation.
        assertEquals(3, menu.getChildCount());
        assertTrue(menu.getItemAt(0).isActive());
        // The click goes to the item's layout, whose listener selects the item and loads its path.
        menu.getItemAt(2).item_layout.performClick();
        assertEquals("https://www.podcasthub.example/blog", shadowOf(web).getLastLoadedUrl());
        assertEquals("blog", menu.getItemAt(2).item_tv.getText().toString());
        assertTrue(menu.getItemAt(2).isActive());
        assertFalse(menu.getItemAt(0).isActive() || menu.getItemAt(1).isActive());
    }

    @Test
    public void failedPageShowsItsErrorUntilTheNextPageStarts() {
        // The client's error callback reaches the activity's listener, which shows the
        // description; the next page start hides the panel again.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://x");
        assertEquals(View.VISIBLE, activity.binding.errorlayout.getVisibility());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", activity.binding.errortext.getText().toString());
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.podcasthub.example/", null);
        assertEquals(View.GONE, activity.binding.errorlayout.getVisibility());
    }

    @Test
    public void progressBarShowsWhileLoading() {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // At 40 the bar is shown with that value, and at 100 it is hidden.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, activity.binding.progressBar2.getVisibility());
        assertEquals(40, activity.binding.progressBar2.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, activity.binding.progressBar2.getVisibility());
    }

    @Test
    public void backGoesBackInThePageHistoryThenLeaves() {
        // While there is history, a back press only calls goBack. Once the history is empty, the
        // next press finishes the activity.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserResultReachesThePage() {
        Picked picked = new Picked();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked, accepting("application/pdf"));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://files/1");
        // A single data URI in the result becomes a one-item array for the page.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked.uris);
    }
}
