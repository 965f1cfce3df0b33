/*
 * Builds an onboarding carousel entirely in code: a skip row, a ViewPager of screens and an
 * indicator, stacked in a vertical LinearLayout that is added to a caller-supplied LinearLayout,
 * RelativeLayout or FrameLayout. Callers fill DhirBoardItem screens with views made by ViewKitchen
 * helpers, register them with addScreen, set options, then call init(). init() either jumps
 * straight to the destination once the launch count kept in SharedPreferences reaches the limit,
 * or attaches OnboardPagerAdapter, blends background colours while scrolling, animates page
 * children and starts the self-reposting auto-slide. The context must be an Activity, because
 * init, the auto-slide runnable and the lets-go button all cast it to one.
 */
package cristo.es.todo.onboard;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Owns every view it creates and the launch counter. Setters for colours, loop, delay and root
 * background may be called at any time, but launch limits and setAutoslide only take effect if
 * called before init().
 */
public class DhirOnBoard {
    /**
     * Kept as Object so that three layout types can be accepted; init() later casts it to View to
     * recolour it while pages scroll.
     */
    Object container;

    /**
     * Chooses the layout params in ViewKitchen.img: FILL matches both sides, WRAP wraps both,
     * HORIZ matches width only, VERT matches height only.
     */
    public enum ImageMode {FILL, WRAP, HORIZ, VERT}

    public Intent getDestinationIntent() {
        return destinationIntent;
    }


    /**
     * Passed to setLaunchlimit to turn the launch cap off again after an int limit was set.
     */
    public enum LaunchLimit {
        UNLIMITED
    }

    private ViewPager viewpager;
    private LinearLayout rootLayout;
    private final LinearLayout skipButton;
    private final obindicator indicator;
    private final LinearLayout skipholder;
    private Intent destinationIntent;
    private OnboardPagerAdapter screenadapter;
    private ArgbEvaluator argbEvaluator;
    /**
     * Private preferences file holding the "obshown" counter, which init() reads and increments.
     */
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor speditor;
    /**
     * Set while the user drags the pager and cleared when it settles, so the auto-slide timer
     * keeps running but skips its page change during a drag.
     */
    private boolean disableautoslide;
    private skipButtonListener skipButtonListener;
    /**
     * With the default launchunlimited of true, this limit is ignored until setLaunchlimit(int) is
     * called.
     */
    private int launchlimit = 1;
    private boolean launchunlimited = true;
    private boolean dotClickEnabled = true;
    private boolean allowSkipButton = true;

    /**
     * Turns the cap on; for example, a limit of 2 shows onboarding on the first two init() calls
     * and skips it from the third onwards.
     */
    public void setLaunchlimit(int launchlimit) {
        this.launchlimit = launchlimit;
        launchunlimited = false;
    }

    /**
     * Only switches the cap off; the stored int limit is left unchanged, so a later
     * setLaunchlimit(int) restores capping with the new value.
     */
    public void setLaunchlimit(LaunchLimit launchlimit) {
        if (launchlimit == LaunchLimit.UNLIMITED) {
            launchunlimited = true;
        }
    }

    /**
     * Callback for the skip row; without one, tapping skip does nothing, because no navigation is
     * built in.
     */
    public interface skipButtonListener {
        void onClick(View view);
    }


    /**
     * Screens in the order they were added; the adapter holds this same list, so screens added
     * after init() change the page count without notifying the adapter.
     */
    ArrayList<DhirBoardItem> screenlist = new ArrayList<>();
    private int indicatorDotInactiveColor;
    private int indicatorDotActiveColor;
    private int indicatorButtonColor;
    private int indicatorButtonIconColor;
    /**
     * Milliseconds between auto-slide steps; it is read each time delaySlide posts, so a change
     * applies from the next step onwards.
     */
    private long slideDelay = 5000;
    /**
     * When true, the Activity window's decor view is recoloured along with the container during
     * scrolls.
     */
    private boolean affectrootbg = true;
    private boolean autoslide = true;
    private boolean loop = false;

    private Context context;

    /**
     * Builds the whole view tree immediately: the skip row, then a weighted pager holder that
     * takes the remaining height, then the indicator. The root is attached only if the container
     * is one of the three layout types checked at the end; any other object leaves the onboarding
     * detached. Default colours are grey for inactive dots and orange for the active dot and the
     * button, with a white icon.
     */
    public DhirOnBoard(final Context context, Object container, Intent destination) {
        this.context = context;
        this.container = container;
        this.destinationIntent = destination;
        // Opening the preferences here means the launch counter is shared by every instance that
        // uses this same file name.
        sharedPreferences = context.getSharedPreferences("dhironboard", Context.MODE_PRIVATE);
        speditor = sharedPreferences.edit();
        indicatorDotInactiveColor = Color.parseColor("#808080");
        indicatorDotActiveColor = indicatorButtonColor = Color.parseColor("#FF9100");
        indicatorButtonIconColor = Color.WHITE;

        ViewKitchen vk = new ViewKitchen(context);
        rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        skipholder = vk.layout_vert(true, false);
        skipholder.setGravity(Gravity.RIGHT);
        // build skip button
        skipButton = new LinearLayout(context);
        LinearLayout.LayoutParams sbparams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 17);
        // Margins and padding go through getDp, so 10 means 10 dp; on a 480 dpi screen that is 30
        // px.
        int s1dp = (int) vk.getDp(10);
        sbparams.setMargins(s1dp, s1dp, s1dp, s1dp);
        sbparams.gravity = Gravity.RIGHT;
        skipButton.setLayoutParams(sbparams);
        // build skip title
        TextView skiptitle = new TextView(context);
        skiptitle.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        skiptitle.setGravity(Gravity.CENTER);
        int titdp = (int) vk.getDp(10);
        skiptitle.setPadding(titdp, titdp, titdp, titdp);
        skiptitle.setText("skip");
        skiptitle.setTextColor(Color.WHITE);
        skipButton.addView(refineView(skiptitle));
        // A grey background with a corner radius of 100 px, which rounds the short skip pill fully
        // at typical sizes.
        skipButton.setBackground(new ViewKitchen.Drawables().getSelectableDrawableFor(Color.GRAY, 100));

        // build skip listener
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so setSkipButtonListener can be called
                // after construction.
                if (DhirOnBoard.this.skipButtonListener != null) {
                    DhirOnBoard.this.skipButtonListener.onClick(view);
                }
            }
        });
        skipholder.addView(refineView(skipButton));
        // add skip button to root layout
        rootLayout.addView(refineView(skipholder));
        // add view pager to root layout
        LinearLayout vp = new LinearLayout(context);
        vp.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1));
        vp.setOrientation(LinearLayout.VERTICAL);
        viewpager = new ViewPager(context);
        vp.addView(refineView(viewpager));
        rootLayout.addView(refineView(vp));
        // create indicator
        indicator = new obindicator(context);
        // The indicator is linked to the pager before the pager has an adapter; the adapter is
        // only set in init().
        indicator.setViewPager(viewpager);
        indicator.setPadding(20, 0, 0, 20);
        // add indicator to root layout
        indicator.setDotClickEnabled(dotClickEnabled);
        rootLayout.addView(indicator);
        // add root layout to  given viewgroup
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).addView(refineView(rootLayout));
        } else if (container instanceof RelativeLayout) {
            ((RelativeLayout) container).addView(refineView(rootLayout));
        } else if (container instanceof FrameLayout) {
            ((FrameLayout) container).addView(refineView(rootLayout));
        }
    }

    /**
     * skip button clicklistener
     */
    public void setSkipButtonListener(DhirOnBoard.skipButtonListener l) {
        skipButtonListener = l;
    }

    /**
     * true if one can click the dot to go a specific screen else false.
     *
     * @param dotclick
     */
    public void setDotClickEnabled(boolean dotclick) {
        dotClickEnabled = dotclick;
        indicator.setDotClickEnabled(dotclick);
    }

    /**
     * allow or don not allow skip button. true for show , false for hide skip button.
     *
     * @param allow
     */
    public void allowSkipButton(boolean allow) {
        // GONE rather than INVISIBLE, so the hidden row gives its height to the pager.
        allowSkipButton = allow;
        skipholder.setVisibility(allow ? View.VISIBLE : View.GONE);
    }


    /**
     * background color of button in indicator layout (button is rounded)clickable.
     * this button is used in navigate to last screen.
     *
     * @param buttoncolor
     */
    public void setIndicatorButtonColor(int buttoncolor) {
        this.indicatorButtonColor = buttoncolor;
        indicator.setButtonColor(buttoncolor);
    }

    /**
     * icon color for rounded understand button in indicator layout.
     *
     * @param buttonIconColor
     */
    public void setIndicatorButtonIconColor(int buttonIconColor) {
        this.indicatorButtonIconColor = buttonIconColor;
        indicator.setIconColor(buttonIconColor);
    }


    /**
     * @param activedotcolor the color which should indicate that the page is active screen
     */
    public void setIndicatorDotActiveColor(int activedotcolor) {
        this.indicatorDotActiveColor = activedotcolor;
        indicator.setDotActiveColor(activedotcolor);
    }

    /**
     * @param inactivedotcolor the color which should indicate that the page is not the active screen
     */
    public void setIndicatorDotInactiveColor(int inactivedotcolor) {
        this.indicatorDotInactiveColor = inactivedotcolor;
        indicator.setDotInactiveColor(inactivedotcolor);
    }

    public void setSlideDelay(long delay) {
        this.slideDelay = delay;
    }

    public void setAffectrootbg(boolean enabled) {
        this.affectrootbg = enabled;
    }

    public void setAutoslide(boolean enabled) {
        this.autoslide = enabled;
    }

    public void setLoop(boolean enabled) {
        this.loop = enabled;
    }

    /**
     * Needs init() to have set the adapter first, because getAdapter() is dereferenced directly.
     */
    public void goToLast() {
        viewpager.setCurrentItem(viewpager.getAdapter().getCount() - 1);
    }

    /**
     * add screen items via DhirBoardItem class.
     *
     * @param dhirBoardItem
     */
    public void addScreen(DhirBoardItem dhirBoardItem) {
        screenlist.add(dhirBoardItem);
    }

    /**
     * begin logic
     */
    public void init() {
        // Counts earlier calls that showed onboarding; a fresh install reads 0.
        int count = sharedPreferences.getInt("obshown", 0);
        // With a limit of 1, the first run reads 0 and shows the screens, then stores 1; the next
        // run reads 1, which is at least the limit, so it starts the destination and finishes this
        // Activity.
        if (count >= launchlimit && !launchunlimited) {
            context.startActivity(destinationIntent);
            ((Activity) context).finish();
        } else {
            indicator.setDotInactiveColor(indicatorDotInactiveColor);
            indicator.setDotActiveColor(indicatorDotActiveColor);
            indicator.setButtonColor(indicatorButtonColor);
            indicator.setIconColor(indicatorButtonIconColor);

            //using pager
            screenadapter = new OnboardPagerAdapter(context, screenlist);
            // The adapter and listener are set only here, so init() should run once; a second call
            // would add another page listener and start another auto-slide chain.
            viewpager.setAdapter(screenadapter);
            viewpager.setCurrentItem(0);
            argbEvaluator = new ArgbEvaluator();
            // Colour blending happens in onPageScrolled; onPageSelected is left empty.
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // blend the background between the current and the next screen's color
                    if (i < (screenadapter.getCount() - 1) && i < screenlist.size() - 1) {
                        ((View) container).setBackgroundColor(
                                (Integer) argbEvaluator.evaluate(
                                        v,
                                        screenlist.get(i).getBackgroundColor(),
                                        screenlist.get(i + 1).getBackgroundColor()));
                        // The colour is evaluated again for the window; for example, offset 0.5
                        // between white and black gives a mid grey, and offset 0 gives exactly the
                        // left screen's colour.
                        if (affectrootbg) {

                            ((Activity) context).getWindow().getDecorView().setBackgroundColor((Integer) argbEvaluator.evaluate(
                                    v,
                                    screenlist.get(i).getBackgroundColor(),
                                    screenlist.get(i + 1).getBackgroundColor()));
                        }
                    }

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Settling states other than idle and dragging leave the flag as it is.
                    switch (i) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            disableautoslide = false;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            disableautoslide = true;
                            break;
                    }

                }
            });

            // Starts the timer chain; with autoslide false it returns at once and no timer runs.
            delaySlide();

            viewpager.setClipToPadding(false);
            // Keeping two pages on each side alive lets the transformer animate the neighbours of
            // the current page.
            viewpager.setOffscreenPageLimit(2);
            // position is 0 for the centred page and about -1 or 1 for its neighbours; every
            // effect below uses its absolute value, so both sides animate alike.
            viewpager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    LinearLayout pager = (LinearLayout) page;
                    // Counts TextViews only, so an image or spacer between two texts does not
                    // change which effect each text receives.
                    int ii = 0;
                    for (int i = 0; i < pager.getChildCount(); i++) {

                        View childat = pager.getChildAt(i);
                        if (childat instanceof ImageView) {
                            // At position 0.5 an image is scaled to 0.65 and rotated 63 degrees;
                            // at 0 it is unchanged.
                            pager.getChildAt(i).setScaleY(1 - 0.7f * Math.abs(position));
                            pager.getChildAt(i).setScaleX(1 - 0.7f * Math.abs(position));
                            pager.getChildAt(i).setRotation(180 * Math.abs(position) * 0.7f);
                        } else if (childat instanceof TextView) {
                            // The first TextView slides sideways at twice the page width, the
                            // second shrinks and fades, and the third hits default, which resets
                            // the counter so that with the ii++ below it becomes 1; the fourth
                            // text therefore gets the fade, the fifth resets again, and so on.
                            switch (ii) {
                                case 0:
                                    pager.getChildAt(i).setTranslationX((page.getMeasuredWidth() * 2) * position);
                                    break;
                                case 1:
                                    pager.getChildAt(i).setScaleY(1 - 0.7f * Math.abs(position));
                                    pager.getChildAt(i).setScaleX(1 - 0.7f * Math.abs(position));
                                    pager.getChildAt(i).setAlpha(1 - 1f * Math.abs(position));
                                    break;
                                default:
                                    ii = 0;
                                    break;
                            }
                            ii++;
                        } else {
                            // Views that are neither images nor text, such as spacers and the
                            // lets-go holder, grow instead: at position 0.5 they reach scale 2.
                            pager.getChildAt(i).setScaleY(1 + (2 * Math.abs(position)));
                            pager.getChildAt(i).setScaleX(1 + (2 * Math.abs(position)));
                        }
                    }
                }
            });
            // Incremented even when the cap is off, so turning a limit on later counts earlier
            // launches.
            speditor.putInt("obshown", ++count);
            speditor.apply();
        }
    }

    /**
     * Detaches a view from its current parent so that addView does not throw on a view that
     * already has a parent.
     */
    public View refineView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * slide automatically
     */
    public void delaySlide() {
        // The flag is read only here, so turning autoslide on after init() starts nothing.
        if(!autoslide){return;}
        Runnable onboardrunnable = new Runnable() {
            @Override
            public void run() {
                //the screen is gone: stop sliding
                if (((Activity) context).isFinishing()) return;
                // During a drag this tick is skipped but the chain continues through the repost
                // below.
                if (!disableautoslide) {
                    int currentscreen = viewpager.getCurrentItem();
                    int nextScreen = currentscreen + 1;
                    Log.d("logevent", "auto slid");
                    // On the last page it stays put unless loop is set; for example, with three
                    // screens, page 2 goes back to page 0 only when looping.
                    if (nextScreen < viewpager.getAdapter().getCount()) {
                        viewpager.setCurrentItem(nextScreen);
                    }else{
                      if (loop){
                          viewpager.setCurrentItem(0);
                      }
                    }
                }
                // Each run posts the next one, so the only stop is the isFinishing check above or
                // a false autoslide flag at the next call.
                delaySlide();
            }
        };
        // A Handler without an explicit Looper binds to the calling thread's Looper, so delaySlide
        // must be called from a thread that has one, such as the main thread.
        Handler onboardHandler = new Handler();
        onboardHandler.postDelayed(onboardrunnable, slideDelay);
    }

    /**
     * Fluent builder for one screen: each add method appends a view and returns this, so calls
     * chain. The order of additions is the order on screen and also decides which transformer
     * effect each child gets.
     */
    public static class DhirBoardItem {
        private Context context;
        private ViewKitchen vk;
        /**
         * Holds the actual View instances, which the adapter moves into a fresh page layout every
         * time the page is built.
         */
        ArrayList<Object> views;
        DhirOnBoard dhirOnBoard;

        private int backgroundColor;

        public DhirBoardItem setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        private int screenGravity;

        public DhirBoardItem setScreenGravity(int gravity) {
            this.screenGravity = gravity;
            return this;
        }

        public int getScreenGravity() {
            return screenGravity;
        }


        /**
         * Takes its context from the owning DhirOnBoard, so screens use the Activity passed to it;
         * the defaults are a white background and centred content.
         */
        public DhirBoardItem(DhirOnBoard dhirOnBoard) {
            this.context = dhirOnBoard.context;
            this.dhirOnBoard = dhirOnBoard;
            views = new ArrayList<>();
            vk = new ViewKitchen(context);
            backgroundColor = Color.parseColor("#ffffff");
            screenGravity = Gravity.CENTER;
        }

        /**
         * Full-width image with 20 dp padding, scaled to fit inside its bounds.
         */
        public DhirBoardItem addImage(int drawablename) {
            ImageView imageView = vk.img(drawablename);
            int psx = (int) vk.getDp(20);
            imageView.setPadding(psx, psx, psx, psx);
            imageView.setAdjustViewBounds(true);
            views.add(imageView);
            return this;
        }

        /**
         * width is used directly as a layout size in pixels, or as MATCH_PARENT or WRAP_CONTENT,
         * not in dp.
         */
        public DhirBoardItem addImage(int drawablename, int width) {
            ImageView imageView = vk.img(drawablename);
            int psx = (int) vk.getDp(20);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, WRAP_CONTENT));
            imageView.setPadding(psx, psx, psx, psx);
            imageView.setAdjustViewBounds(true);
            views.add(imageView);
            return this;
        }

        /**
         * The size comes from the chosen ImageMode, which ViewKitchen.img maps to layout params.
         */
        public DhirBoardItem addImage(int drawablename, ImageMode imageMode) {
            ImageView imageView = vk.img(drawablename, imageMode);
            int psx = (int) vk.getDp(20);
            imageView.setPadding(psx, psx, psx, psx);
            views.add(imageView);
            return this;
        }

        public DhirBoardItem addView(View view) {
            views.add(view);
            return this;
        }

        /**
         * height is in dp and is converted to pixels before the spacer is made.
         */
        public DhirBoardItem addLineBreak(int height) {
            View view = vk.br((int) vk.getDp(height));
            views.add(view);
            return this;
        }

        public DhirBoardItem addTitle(String title, int textcolor) {
            TextView titletext = vk.txt_title(title);
            titletext.setTextColor(textcolor);
            int psx = (int) vk.getDp(20);
            titletext.setPadding(psx, psx, psx, psx);
            views.add(titletext);
            return this;
        }

        public DhirBoardItem addDescription(String description, int textcolor) {
            TextView txt_regular = vk.txt_regular(description);
            txt_regular.setTextColor(textcolor);
            int psx = (int) vk.getDp(20);
            txt_regular.setPadding(psx, psx, psx, psx);
            views.add(txt_regular);
            return this;
        }

        /**
         * The button sits in a full-width centred holder, so the page transformer scales the
         * holder as one non-text child.
         */
        public DhirBoardItem addLetsGo(String title, int buttonColor, int textcolor) {
            LinearLayout vert = vk.layout_vert(true, false);
            vert.setGravity(Gravity.CENTER);
            LinearLayout button = vk.roundButton(title, buttonColor, textcolor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the destination at click time through the owner, then finishes the
                    // current Activity.
                    context.startActivity(dhirOnBoard.destinationIntent);
                    ((Activity) context).finish();
                }
            });
            vert.addView(button);
            views.add(vert);
            return this;
        }


    }

    /**
     * Factory for the programmatic views and drawables; every size conversion uses the context's
     * display density.
     */
    static class ViewKitchen {
        Context context;

        public ViewKitchen(Context context) {
            this.context = context;
        }

        /**
         * LinearLayout with vertical orientation*
         *
         * @param matchwidth  true for MATCH_PARENT width
         * @param matchheight true for MATCH_PARENT height
         * @return LinearLayout Object
         */
        public LinearLayout layout_vert(boolean matchwidth, boolean matchheight) {
            LinearLayout lnr = new LinearLayout(context);
            lnr.setLayoutParams(new LinearLayout.LayoutParams(
                    matchwidth ? MATCH_PARENT : WRAP_CONTENT,
                    matchheight ? MATCH_PARENT : WRAP_CONTENT
            ));
            lnr.setOrientation(LinearLayout.VERTICAL);
            return lnr;
        }

        /**
         * A ImageView.Can auto adjust to its bounds
         *
         * @param drawablename an integer corresponding to drawable name
         **/
        public ImageView img(int drawablename) {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            iv.setImageResource(drawablename);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setAdjustViewBounds(true);
            return iv;
        }

        /**
         * The default branch gives the same result as WRAP.
         */
        public ImageView img(int drawablename, ImageMode imageMode) {
            ImageView iv = new ImageView(context);
            switch (imageMode) {
                case FILL:
                    iv.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    break;
                case VERT:
                    iv.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
                    break;
                case HORIZ:
                    iv.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    break;
                case WRAP:
                    iv.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    break;
                default:
                    iv.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    break;
            }
            iv.setImageResource(drawablename);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setAdjustViewBounds(true);
            return iv;
        }

        public LinearLayout layout_horiz(boolean matchwidth, boolean matchheight) {
            LinearLayout lnr = new LinearLayout(context);
            lnr.setLayoutParams(new LinearLayout.LayoutParams(
                    matchwidth ? MATCH_PARENT : WRAP_CONTENT,
                    matchheight ? MATCH_PARENT : WRAP_CONTENT
            ));
            lnr.setOrientation(LinearLayout.HORIZONTAL);
            return lnr;
        }

        /**
         * A view with a specific height
         *
         * @param h height
         * @return view
         */
        public View br(int h) {
            // Uses LinearLayout params, so the height only applies inside a LinearLayout such as
            // the page layout.
            View br = new View(context);
            br.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, h));
            return br;
        }

        /**
         * Hero text for the whole screen.
         *
         * @param text text String object
         */
        public TextView txt_title(String text) {
            TextView textView = new TextView(context);
            // The title text is also stored as the view's tag.
            textView.setTag(text);
            textView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setText(text);
            // From API 23 the single-argument setTextAppearance is used; older releases need the
            // deprecated overload that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(android.R.style.TextAppearance_Material_Display1);
            } else {
                textView.setTextAppearance(context, android.R.style.TextAppearance_Material_Display1);
            }
            return textView;
        }

        public TextView txt_regular(String text) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(android.R.style.TextAppearance_Medium);
            } else {
                textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            }
            return textView;
        }

        /**
         * A cardview with a drawable inside.
         *
         * @param drawablename integer corresponding to a drawable in app/res/drawable
         * @return CardView
         */
        public CardView cardimage(Context context, int drawablename) {
            // Uses the context parameter rather than the field; the tags "img" and "imgvw" mark
            // the card and its image.
            CardView cardView = new CardView(context);
            cardView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            cardView.setRadius(10f);
            cardView.setClipToPadding(true);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(drawablename);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setTag("imgvw");
            cardView.setTag("img");
            cardView.addView(imageView);

            return cardView;
        }


        /**
         * A rounded button which can be clickable.
         *
         * @param buttontitle title of the button
         * @param background  background color
         * @param textColor   text color
         * @return LinearLayout lnr
         */

        public LinearLayout roundButton(String buttontitle, int background, int textColor) {
            // 20 dp margins and horizontal padding with 10 dp vertical padding; the background
            // uses a fixed corner radius of 100 px.
            int dpsx = (int) getDp(20);
            LinearLayout lnr = new LinearLayout(context);
            LinearLayout.LayoutParams lnrprm = new LinearLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT, 17);
            lnrprm.setMargins(dpsx, dpsx, dpsx, dpsx);
            lnr.setLayoutParams(lnrprm);

            // build done button textview
            int py = (int) getDp(10);
            TextView iamdonetext = new TextView(context);
            iamdonetext.setText(buttontitle);
            iamdonetext.setPadding(dpsx, py, dpsx, py);
            iamdonetext.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            iamdonetext.setTextColor(textColor);
            lnr.addView(iamdonetext);
            // build done button background

            lnr.setBackground(new Drawables().getSelectableDrawableFor(background, 100));
            return lnr;
        }

        /**
         * Converts dp to px with densityDpi / 160; for example, getDp(20) at 320 dpi gives 40.
         */
        public float getDp(float num) {
            return num * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        }

        /**
         * Inverse of getDp: divides the value by the display density factor.
         */
        public static float getPx(float num, Context context) {
            // For example, 40 px at 320 dpi gives 20 dp.
            return num / (context.getResources().getDisplayMetrics().densityDpi / 160f);
        }

        /**
         * Builds pressable rounded backgrounds from a single colour; radius is stored in a field
         * so the ripple mask built afterwards uses the same value.
         */
        public static class Drawables {
            int radius;

            /**
             * Before Lollipop this returns a state list with a pressed colour shifted by 0.2 and a
             * focused colour shifted by 0.4; from Lollipop on it returns a ripple over a rounded
             * body.
             */
            public Drawable getSelectableDrawableFor(int currentcolor, int radius) {
                this.radius = radius;
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new RoundCornersDrawable(lightenOrDarken(currentcolor, 0.2), radius, 0));
                    stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                            new RoundCornersDrawable(lightenOrDarken(currentcolor, 0.4), radius, 0));
                    // The empty state set matches every state, and StateListDrawable uses the
                    // first match, so this fallback has to be added last.
                    stateListDrawable.addState(new int[]{},
                            new RoundCornersDrawable(currentcolor, radius, 0));
                    return stateListDrawable;
                } else {
                    // The ripple is drawn in the colour shifted by 0.2, over a rounded body in the
                    // base colour, limited by a mask made from the base colour.
                    ColorStateList colorStateList = ColorStateList.valueOf(lightenOrDarken(currentcolor, 0.2));
                    Drawable rippleColor = getRippleColor(currentcolor);
                    return new RippleDrawable(colorStateList, new RoundCornersDrawable(currentcolor, radius, 0), rippleColor);
                }
            }


            /**
             * Relies on this.radius having been set by getSelectableDrawableFor before this call.
             */
            private Drawable getRippleColor(int colorval) {
                float[] outerRadii = new float[8];
                // RoundRectShape takes eight values, an x and y radius for each of the four
                // corners, so every corner gets the same rounding.
                Arrays.fill(outerRadii, this.radius);
                RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
                ShapeDrawable drawable = new ShapeDrawable(rr);
                drawable.getPaint().setColor(colorval);
                return drawable;
            }

            /**
             * Lightens when canLighten allows it, otherwise darkens, so the shifted colour never
             * equals the base colour unless the channels are zero.
             */
            private int lightenOrDarken(int currentcolor, double v) {
                if (canLighten(currentcolor, v)) {
                    return lighten(currentcolor, v);
                } else {
                    return darken(currentcolor, v);
                }
            }

            private int lighten(int currentcolor, double v) {
                int red = Color.red(currentcolor);
                int green = Color.green(currentcolor);
                int blue = Color.blue(currentcolor);
                int alpha = Color.alpha(currentcolor);
                red = lightenColor(red, v);
                green = lightenColor(green, v);
                blue = lightenColor(blue, v);
                return Color.argb(alpha, red, green, blue);
            }

            private int darken(int currentcolor, double v) {
                int red = Color.red(currentcolor);
                int green = Color.green(currentcolor);
                int blue = Color.blue(currentcolor);
                int alpha = Color.alpha(currentcolor);
                red = darkenColor(red, v);
                green = darkenColor(green, v);
                blue = darkenColor(blue, v);
                return Color.argb(alpha, red, green, blue);
            }

            private boolean canLighten(int currentcolor, double v) {
                int red = Color.red(currentcolor);
                int green = Color.green(currentcolor);
                int blue = Color.blue(currentcolor);
                return canLightenComponent(red, v) && canLightenComponent(green, v) && canLightenComponent(blue, v);
            }

            private boolean canLightenComponent(int colorComponent, double v) {
                int red = Color.red(colorComponent);
                int green = Color.green(colorComponent);
                int blue = Color.blue(colorComponent);
                return red + red * v < 255 &&
                        green + green * v < 255 &&
                        blue + blue * v < 255;
            }

            /**
             * Scales a channel down and clamps it at 0; for example, 200 with 0.2 gives 160.
             */
            private int darkenColor(int color, double v) {
                return (int) Math.max(color - (color * v), 0);
            }

            /**
             * Scales a channel up and clamps it at 255; for example, 200 with 0.2 gives 240, and
             * 250 with 0.2 gives 255 instead of 300.
             */
            private int lightenColor(int color, double v) {
                return (int) Math.min(color + (color * v), 255);
            }

        }

        /**
         * Fills its bounds with one rounded rectangle in one colour, inset by a margin; it draws
         * no outline.
         */
        public static class RoundCornersDrawable extends Drawable {
            private final float mCornerRadius;
            private final RectF mRect = new RectF();
            private final Paint mPaint;
            private final int mMargin;

            public RoundCornersDrawable(@ColorInt int color, float cornerRadius, int margin) {
                mCornerRadius = cornerRadius;
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setColor(color);
                mMargin = margin;
            }

            @Override
            protected void onBoundsChange(Rect bounds) {
                super.onBoundsChange(bounds);
                // The rectangle is measured from 0,0 using the bounds' width and height, not their
                // left and top, and it is recomputed whenever the bounds change.
                mRect.set(mMargin, mMargin, bounds.width() - mMargin, bounds.height() - mMargin);
            }

            @Override
            public void draw(Canvas canvas) {
                canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
            }

            @Override
            public void setAlpha(int alpha) {
                mPaint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
                mPaint.setColorFilter(cf);
            }

            @Override
            public int getOpacity() {
                // Always reports translucent, because the rounded corners leave the edges
                // uncovered.
                return PixelFormat.TRANSLUCENT;
            }
        }
    }

    /**
     * Inner class so that it can use the outer instance; it shares the outer screen list, so
     * getCount reflects that list directly.
     */
    class OnboardPagerAdapter extends PagerAdapter {
        Context context;
        ArrayList<DhirBoardItem> dhirboarditemlist;

        public OnboardPagerAdapter(Context context, ArrayList<DhirBoardItem> dhirboarditemlist) {
            this.context = context;
            this.dhirboarditemlist = dhirboarditemlist;
        }

        @Override
        public int getCount() {
            return dhirboarditemlist.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        /**
         * Builds a new full-size vertical layout for each page, takes its gravity from the item,
         * and moves the item's stored views into it.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            DhirBoardItem item = dhirboarditemlist.get(position);
            LinearLayout linearLayout = new ViewKitchen(context).layout_vert(true, true);
            linearLayout.setGravity(item.getScreenGravity());

            for (Object v : item.views) {
                // Pages beyond the offscreen limit are destroyed and later rebuilt with the same
                // View objects, which may still sit in the old layout, so they are detached first.
                linearLayout.addView(refineView((View) v));
            }
            // The page must be added to the pager container here; the same view is returned as the
            // key that isViewFromObject compares against.
            container.addView(linearLayout);
            return linearLayout;
        }

        public View refineView(View view) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the page layout; its child views stay referenced by the item and are
            // reused when the page is rebuilt.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check, because instantiateItem uses the page view itself as its key.
            return view == o;
        }


    }

}
