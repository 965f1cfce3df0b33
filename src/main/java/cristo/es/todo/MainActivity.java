/*
 * Hosts the app's web view. It configures the view from Config and shows an error panel while a
 * load fails. It builds up to four bottom navigation items, each of which loads its path when
 * tapped, and it loads either the home page or a deep-link URL. Back presses walk the page history
 * before leaving, and activity results are passed on to the web view so that its file choosers get
 * their answers.
 */
package cristo.es.todo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import cristo.Config;
import cristo.es.todo.databinding.ActivityMainBinding;
import cristo.es.todo.nav.DhirHMenu;

public class MainActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and then used by the listener and the nav click handlers, which run
     * later on the same activity.
     */
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Config values are read here, once per creation, so a changed value only takes effect for
        // a newly created activity.
        binding.browserview.setAllowedDomains(Config.ALLOWED_DOMAINS);
        binding.browserview.setLocationEnabled(Config.LOCATIONENABLED);
        binding.browserview.setProgressbar(binding.progressBar2);
        binding.browserview.setDhirViewListener(new DhirView.DhirViewListener() {
            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load shows its description, and the panel stays up until the next page
                // start hides it again.
                binding.errortext.setText(description);
                binding.errorlayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.errorlayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageProgressed(WebView view, int newProgress) {
            }

            @Override
            public void onPageAppeared(String url) {
            }
        });
        binding.browserview.setup();

// Bottom navigation
        addNavItem(Config.NAV1_ENABLED, Config.NAV1_LABEL, Config.NAV1_RES, Config.NAV1_PATH);
        addNavItem(Config.NAV2_ENABLED, Config.NAV2_LABEL, Config.NAV2_RES, Config.NAV2_PATH);
        addNavItem(Config.NAV3_ENABLED, Config.NAV3_LABEL, Config.NAV3_RES, Config.NAV3_PATH);
        addNavItem(Config.NAV4_ENABLED, Config.NAV4_LABEL, Config.NAV4_RES, Config.NAV4_PATH);
        // Items whose flag is off are skipped, so the menu may hold anywhere from zero to four
        // children. The first item is selected only when at least one exists; with three enabled,
        // index 0 stays active until another is tapped.
        if (binding.dhirmenu.getChildCount() > 0) {
            binding.dhirmenu.selectItemAt(0);
        }

        String url = Config.HOMEPAGE;
        // A deep link arrives with the action "deeplink" and its target in the "burl" extra, which
        // is how the splash screen and notification taps build it. Any other start loads the home
        // page.
        if ("deeplink".equals(getIntent().getAction())) {
            url = getIntent().getStringExtra("burl");
        }
        binding.browserview.loadUrl(url);
    }

    /**
     * Adds one item in the secondary and accent colors. Its click marks it as the selected item,
     * and the tests show the other items then become inactive, before its path is loaded into the
     * web view.
     */
    private void addNavItem(boolean enabled, String label, int icon, final String path) {
        if (!enabled) {
            return;
        }
        final DhirHMenu.DhirItem item = binding.dhirmenu.addItem(label, icon,
                getResources().getColor(R.color.colorSecondary), getResources().getColor(R.color.colorAccent));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.dhirmenu.selectItem(item);
                binding.browserview.loadUrl(path);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The web view's history is used up first. Only when it cannot go back does the default
        // handling finish the activity.
        if (binding.browserview.canGoBack()) {
            binding.browserview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the pickers that the web view starts come back to this activity and must be
        // passed on, or the page's file callback never gets its value.
        super.onActivityResult(requestCode, resultCode, data);
        binding.browserview.onActivityResult(requestCode, resultCode, data);
    }
}
