/*
 * Tests the onboarding screen. It has a nine-page pager with dot indicators and back/forward
 * buttons. Its skip and let's-go buttons open MainActivity and finish, and skipping stores a flag.
 * A later launch goes straight to the main screen. A separate test builds a DhirOnBoard by hand to
 * check automatic sliding, looping and stopping. Views are found by walking the view tree, and
 * main-looper tasks are run with idle() before visibility or page checks.
 */
package cristo.es.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cristo.es.todo.onboard.DhirOnBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnboardActivityTest {

    /** The views of this type under root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        // Walks depth-first with the parent before its children, so index 0 is the first matching
        // view in layout order; the root itself counts when it matches.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps the button that holds this label. */
    static void tapLabel(View root, String text) {
        for (TextView tv : find(root, TextView.class)) {
            // A label counts only when its parent accepts the click. If the parent has no click
            // handling, the label is passed over and the search goes on.
            if (text.contentEquals(tv.getText()) && ((View) tv.getParent()).performClick()) return;
        }
        throw new AssertionError("no view shows " + text);
    }

    static void idle() {
        // Runs every task that is due on the main looper; button visibility and pager moves settle
        // only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
    private final View root = activity.binding.onboardcontainer;
    /**
     * The first pager found in the container is the onboarding pager.
     */
    private final ViewPager pager = find(root, ViewPager.class).get(0);

    private static void assertOpensMain(OnboardActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nineScreensWithDotsThatMoveThePagerAndButtonsHiddenAtTheEnds() {
        assertEquals(9, pager.getAdapter().getCount());
        List<FloatingActionButton> buttons = find(root, FloatingActionButton.class);
        idle();
        // On page 0 the back button is hidden and the forward button is shown.
        assertNotEquals(View.VISIBLE, buttons.get(0).getVisibility());
        assertEquals(View.VISIBLE, buttons.get(1).getVisibility());

        // The dots row is the second child of the view that holds the buttons' parent, with one
        // dot per screen.
        ViewGroup dots = (ViewGroup) ((ViewGroup) buttons.get(0).getParent().getParent()).getChildAt(1);
        assertEquals(9, dots.getChildCount());
        // Tapping dot 4 moves the pager to page 4 and shows the back button. The forward button
        // then moves one page straight away without idling, and dot 8, the last page, hides the
        // forward button.
        dots.getChildAt(4).performClick();
        idle();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.VISIBLE, buttons.get(0).getVisibility());

        buttons.get(1).performClick();
        assertEquals(5, pager.getCurrentItem());
        dots.getChildAt(8).performClick();
        idle();
        assertNotEquals(View.VISIBLE, buttons.get(1).getVisibility());
    }

    @Test
    public void skipOpensMainAndStoresOnboarding() {
        tapLabel(root, "skip");
        assertOpensMain(activity);
        // Skipping stores true under "onboarding" in the "firstlaunch" preferences.
        assertTrue(activity.getSharedPreferences("firstlaunch", Context.MODE_PRIVATE)
                .getBoolean("onboarding", false));
    }

    @Test
    public void letsGoOnTheLastScreenOpensMain() {
        // The let's-go label is tapped only after the pager has reached the last page.
        pager.setCurrentItem(8);
        idle();
        tapLabel(root, "let's go");
        assertOpensMain(activity);
    }

    @Test
    public void launchAfterTheLimitGoesStraightToMain() {
        // The first launch stays on onboarding, while a second launch in the same test opens main
        // at once and its pager never gets an adapter.
        assertNull(shadowOf(activity).getNextStartedActivity());
        OnboardActivity again = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        assertOpensMain(again);
        assertNull(find(again.binding.onboardcontainer, ViewPager.class).get(0).getAdapter());
    }

    @Test
    public void autoslideLoopsAndStopsWhenTheScreenFinishes() {
        FrameLayout container = new FrameLayout(activity);
        DhirOnBoard board = new DhirOnBoard(activity, container, new Intent());
        // With a one-second delay and looping on, page 0 moves to 1 after one second and wraps
        // back to 0 after another.
        board.setSlideDelay(1000);
        board.setLoop(true);
        board.addScreen(new DhirOnBoard.DhirBoardItem(board).addTitle("one", Color.BLACK));
        board.addScreen(new DhirOnBoard.DhirBoardItem(board).addTitle("two", Color.BLACK));
        board.init();
        ViewPager slides = find(container, ViewPager.class).get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, slides.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, slides.getCurrentItem());

        // After the activity finishes, three more seconds pass with no move, so sliding stops
        // along with the screen.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, slides.getCurrentItem());
    }
}
