/*
 * Inflates every view-binding class in the app under the app theme. For each one it checks that a
 * known view sits under the expected parent.
 */
package cristo.es.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cristo.es.todo.databinding.ActivityDeeplinkBinding;
import cristo.es.todo.databinding.ActivityMainBinding;
import cristo.es.todo.databinding.ActivityOnboardBinding;
import cristo.es.todo.databinding.ActivitySplashBinding;
import cristo.es.todo.databinding.MenuItemBinding;
import cristo.es.todo.databinding.PrivacyBrowserBinding;
import cristo.es.todo.databinding.QrLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesAndBindsItsLayout() {
        // The layouts are inflated with the app theme so that they resolve as they would inside
        // the activities.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertSame(main.swiperefreshlayout, main.browserview.getParent());
        FrameLayout parent = new FrameLayout(context);
        // The splash binding is the only one inflated into a given parent, and its image is
        // expected directly under that parent, which means its layout root is a merge element.
        assertSame(parent, ActivitySplashBinding.inflate(inflater, parent).splashimage.getParent());
        ActivityOnboardBinding onboard = ActivityOnboardBinding.inflate(inflater);
        assertSame(onboard.getRoot(), onboard.onboardcontainer.getParent());
        ActivityDeeplinkBinding deeplink = ActivityDeeplinkBinding.inflate(inflater);
        // Here the root view itself is the bound view.
        assertSame(deeplink.getRoot(), deeplink.activityDeeplink);
        MenuItemBinding item = MenuItemBinding.inflate(inflater);
        assertSame(item.menulayout, item.subimg.getParent());
        PrivacyBrowserBinding privacy = PrivacyBrowserBinding.inflate(inflater);
        assertSame(privacy.getRoot(), privacy.privacyWebview.getParent());
        // The share button's text comes from resources, so changing that string breaks this check.
        assertEquals("share", QrLayoutBinding.inflate(inflater).sharebutton.getText().toString());
    }
}
