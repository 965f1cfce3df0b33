/*
 * Builds an onboarding pager indicator: a horizontal row holding a previous button, a centred
 * strip of dots and a next button, weighted 0.2, 0.6 and 0.2. The constructor creates the two
 * floating buttons and their arrow drawables. setViewPager then attaches listeners to a ViewPager.
 * These listeners rebuild the dots whenever the pager's adapter changes and, on each scroll step,
 * resize the current dot and its neighbour through a factor from 0 (largest) to 1 (smallest).
 * onPageSelected recolours every dot and shows or hides the buttons at the ends. The buttons and
 * dots move the pager, so setViewPager must run before they are tapped.
 */
package cristo.es.todo.onboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class obindicator extends LinearLayout {
    private int dotActiveColor;
    private int dotInactiveColor;
    private int buttonColor;
    private int iconColor;
    /**
     * Side columns, each 0.2 of the row's width, that centre one button vertically.
     */
    LinearLayout prev_holder, next_holder;
    /**
     * Kept so setIconColor can recolour the arrows after the buttons are built.
     */
    backDrawable previcon;
    forwardDrawable nexticon;

    /**
     * When false, tapping a dot no longer moves the pager; the flag is read at tap time, so it can
     * be toggled after the dots exist.
     */
    public void setDotClickEnabled(boolean dotClickEnabled) {
        this.dotClickEnabled = dotClickEnabled;
    }

    private boolean dotClickEnabled=true;
    /**
     * Tints both button backgrounds at once; the buttons exist from the constructor, so this may
     * be called before setViewPager.
     */
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        prevButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
        nextButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
    }

    /**
     * Recolours both arrows; until this is called the drawables draw in their own default black,
     * not the iconColor set in the constructor.
     */
    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        previcon.setarrowColor(iconColor);
        nexticon.setarrowColor(iconColor);
    }

    /**
     * Only stored; dots pick up this colour at the next onPageSelected.
     */
    public void setDotInactiveColor(int dotInactiveColor) {
        this.dotInactiveColor = dotInactiveColor;
    }

    /**
     * Only stored; used for the current dot when the adapter changes and at each onPageSelected.
     */
    public void setDotActiveColor(int dotActiveColor) {
        this.dotActiveColor = dotActiveColor;
    }

    /**
     * Kept for building dot views and for the density lookups in getDp and getPx.
     */
    private Context context;
    private ViewPager viewPager;
    /**
     * Rebuilt in page order on each adapter change; the scroll and select handlers read dots from
     * dotholder's children instead.
     */
    private ArrayList<dotView> dots;
    private FloatingActionButton prevButton, nextButton;

    public obindicator(Context context) {
        super(context);
        this.context = context;
        // Fills the parent's width; the three children share it by weight.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotInactiveColor=Color.parseColor("#808080");
        // Buttons and the active dot start in the same colour.
        buttonColor=dotActiveColor=Color.parseColor("#FF9100");
        iconColor=dotInactiveColor;

        // One params object is shared by both holders: zero width with weight 0.2 each, leaving
        // 0.6 for the dot strip.
        LayoutParams controlButtonParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.2f);
        prev_holder = new LinearLayout(context);
        prev_holder.setLayoutParams(controlButtonParam);
        prev_holder.setGravity(Gravity.CENTER);
        prev_holder.setOrientation(VERTICAL);
        next_holder = new LinearLayout(context);
        next_holder.setLayoutParams(controlButtonParam);
        next_holder.setGravity(Gravity.CENTER);
        next_holder.setOrientation(VERTICAL);

        // getDp turns 40 into pixels; at densityDpi 480 the scale is 3, giving a 120-pixel button
        // with 30-pixel margins.
        int fab_size = (int) getDp(40);
        int fab_margin = (int)getDp(10);
        LayoutParams fab_param = new LayoutParams(fab_size, fab_size);
        fab_param.setMargins(fab_margin, fab_margin,fab_margin,fab_margin);
        prevButton = new FloatingActionButton(context);

        prevButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
        prevButton.setCustomSize(fab_size);
        prevButton.setLayoutParams(fab_param);
        // The drawable is also kept in previcon so its colour can be changed later.
        prevButton.setImageDrawable(previcon=new backDrawable());
        prevButton.setUseCompatPadding(true);
        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the viewPager assigned in setViewPager; on the first page onPageSelected
                // hides this button.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        prev_holder.addView(prevButton);

        nextButton = new FloatingActionButton(context);
        nextButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
        nextButton.setLayoutParams(fab_param);
        nextButton.setCustomSize(fab_size);
        nextButton.setImageDrawable(nexticon = new forwardDrawable());
        nextButton.setUseCompatPadding(true);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the viewPager assigned in setViewPager; on the last page onPageSelected
                // hides this button.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        next_holder.addView(nextButton);

    }

    /**
     * Cleared when a scroll callback reports a position more than one page from the current item,
     * and set again once the offset drops under 50 pixels; while false, dots are not resized
     * during scrolling.
     */
    private boolean dotanimation = true;
    private int prevpage = 0;
    private int prevoffset = 0;

    /**
     * Binds the indicator to a pager and rebuilds this row as previous holder, dot strip and next
     * holder, then returns the dot strip. Dots are created only inside onAdapterChanged, which the
     * pager calls when its adapter is set, so the adapter should be set after this call. Each call
     * adds another pair of listeners to the pager.
     */
    public View setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        dots = new ArrayList<>();
        final LinearLayout dotholder = new LinearLayout(context);
        // Weight 0.6 puts the dots in the middle of the row, between the two 0.2 button columns.
        LayoutParams dotholder_param = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
        dotholder.setLayoutParams(dotholder_param);
        dotholder.setOrientation(HORIZONTAL);
        dotholder.setGravity(Gravity.CENTER);
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                // Drops the old dots so the strip holds exactly one child per page; the scroll and
                // select handlers index children by page and rely on this.
                dotholder.removeAllViews();
                dots = new ArrayList<>();
                for (int i = 0; newAdapter != null && i < newAdapter.getCount(); i++) {
                    dotView dv = new dotView(context);
                    // 50 by 50 raw pixels, not dp, so dot size does not scale with density.
                    dv.setLayoutParams(new ViewGroup.LayoutParams(50, 50));
                    // Only the current page's dot starts large and active-coloured; the others
                    // keep factor 1 and dotView's default grey until onPageSelected recolours
                    // them.
                    if(viewPager.getCurrentItem()==i){
                        dv.setCircleColor(dotActiveColor);
                        dv.setFactor(0);
                    }

                    dots.add(dv);
                }
                for (int i = 0; i < dots.size(); i++) {
                    dotView dv = dots.get(i);
                    // refineView detaches the dot from any parent first, since addView rejects a
                    // view that already has one.
                    dotholder.addView(refineView(dv));
                    // Copied to a final local so each listener keeps its own page index.
                    final int position=i;
                    dv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dotClickEnabled){viewPager.setCurrentItem(position);}

                        }
                    });
                }

                // Redraw and re-measure the row after the strip's children changed.
                invalidate();
                requestLayout();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Log.d("logevent", "get current item:" + viewPager.getCurrentItem());
                // Animate the current dot and its neighbour only while scrolling next to the current page
                if (position - viewPager.getCurrentItem() <= 1 && position - viewPager.getCurrentItem() >= -1 && dotanimation) {

                    // indexOffset is -1, 0 or 1 here. Example: current item 2 dragged toward 3
                    // gives position 2 and offset 0.3, so dot 2 gets factor 0.3 and dot 3 gets
                    // 0.7; dragged toward 1 gives position 1 and offset 0.7, so dot 2 gets abs(-1
                    // + 0.7) = 0.3 and dot 1 gets 0.7.
                    int indexOffset = position - viewPager.getCurrentItem();
                    dotView current = ((dotView) dotholder.getChildAt(viewPager.getCurrentItem()));
                    current.setFactor(Math.abs(indexOffset + positionOffset));
                    // The neighbour is the page behind the current one when scrolling back and the
                    // next page otherwise; the bound check skips a neighbour past the last dot.
                    int other = (position < viewPager.getCurrentItem()) ? position : position + 1;
                    if (other < dotholder.getChildCount())
                        ((dotView) dotholder.getChildAt(other)).setFactor(1 - Math.abs(indexOffset + positionOffset));
                } else {
                    // A jump of more than one page, such as a dot tap, would resize unrelated
                    // dots, so animation pauses.
                    dotanimation = false;
                }
                prevoffset = positionOffsetPixels;
                // Under 50 pixels of offset the pager counts as settled: animation resumes, and
                // onPageSelected below snaps every dot to its final size and colour for position.
                if (positionOffsetPixels < 50) {
                    dotanimation = true;
                }

                if (positionOffsetPixels < 50) {
                    onPageSelected(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Indexes dotholder by adapter position, so it expects one dot per page, in page
                // order, as built in onAdapterChanged.
                for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {


                    // Every other dot goes small and inactive; the selected dot goes large and
                    // active.
                    if(i!=position){
                        ((dotView) dotholder.getChildAt(i)).setFactor(1f);
                        ((dotView) dotholder.getChildAt(i)).setCircleColor(dotInactiveColor);
                    }else {
                        ((dotView) dotholder.getChildAt(i)).setFactor(0f);
                        ((dotView) dotholder.getChildAt(i)).setCircleColor(dotActiveColor);
                    }

                }
                // With 4 pages, position 0 hides previous and position 3 hides next; a single page
                // hides both.
                if (position == 0) {
                    prevButton.hide();
                } else {
                    prevButton.show();
                }
                if (position < viewPager.getAdapter().getCount() - 1) {
                    nextButton.show();
                } else {
                    nextButton.hide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clears earlier children so repeated calls do not stack rows; the holders are reused,
        // while the dot strip is new on each call.
        removeAllViews();
        addView(prev_holder);
        addView(refineView(dotholder));
        addView(next_holder);

        return dotholder;
    }

    /**
     * Returns the same view after removing it from its current parent, so it can be added
     * elsewhere without addView throwing.
     */
    private View refineView(View view){
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    /**
     * Converts dp to pixels: densityDpi / 160 is the scale, so 10 at 320 dpi gives 20 pixels.
     */
    public float getDp(float pixel){
        float lcd = context.getResources().getDisplayMetrics().densityDpi/160f;
        return pixel*lcd;
    }
    /**
     * Inverse of getDp: 20 at 320 dpi gives 10.
     */
    public float getPx(float pixel){
        float lcd = context.getResources().getDisplayMetrics().densityDpi/160f;
        return pixel/lcd;
    }
    /**
     * Round dot whose radius follows factor; the indicator sets its size and colour.
     */
    static class dotView extends View {

        /**
         * Runs from 0 to 1; scroll values in between interpolate the radius.
         */
        float factor = 1f;
        private Paint circlePaint = new Paint();
        private int circleColor = Color.parseColor("#808080");

        public dotView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The radius derives from the smaller half-dimension, so the circle always fits the
            // view.
            int cx = getMeasuredWidth() / 2;
            int cy = getMeasuredHeight() / 2;

            // factor 0 gives the largest radius, factor 1 the smallest
            final float max = (cx > cy) ? cy * 0.6f : cx * 0.6f;
            final float min = (cx > cy) ? cy * 0.4f : cx * 0.4f;
            // For a 50 by 50 dot, max is 15 and min is 10, so factor 0.3 gives 15 - 1.5 = 13.5,
            // truncated to 13.
            final int rad = (int) (max - ((max - min) * factor));

            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(circleColor);
            canvas.drawCircle(cx, cy, rad, circlePaint);

        }

        public int getCircleColor() {
            return circleColor;
        }

        public void setActive(boolean bln) {
            setFactor(1f);
        }

        /**
         * Triggers a redraw so the new colour shows at once.
         */
        public void setCircleColor(int circleColor) {
            this.circleColor = circleColor;
            invalidate();
            requestLayout();
        }

        /**
         * Called on every scroll step; invalidate makes the new radius appear on the next frame.
         */
        public void setFactor(float factor) {
            this.factor = factor;
            invalidate();
            requestLayout();
        }
    }

    /**
     * Left-pointing arrow drawn as a View, with the same geometry as backDrawable but sized from
     * the view's own width and height.
     */
    static class prevIcon extends View {

        private Paint brush = new Paint();
        private android.graphics.Path path = new Path();
        private int arrowColor = Color.BLACK;

        public prevIcon(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            brush.setAntiAlias(true);
            brush.setPathEffect(null);
            brush.setColor(arrowColor);
            brush.setStyle(Paint.Style.STROKE);
            brush.setDither(true);
            brush.setStrokeJoin(Paint.Join.ROUND);
            brush.setStrokeCap(Paint.Cap.ROUND);
            brush.setStrokeWidth(10);


            // The arrow tip sits at three eighths of the width, vertically centred.
            int xs = (getWidth() / 8) * 3;
            int ys = getHeight() / 2;

            // Each step adds a zero-length segment that the round cap of width 10 paints as a dot;
            // this loop runs down-right and the next up-right, forming '<'. For width 80: tip at x
            // 30, with 80 / 8 * 1.5 = 15 points each way.
            for (int i = 0; i < getWidth() / 8 * 1.5; i++) {
                path.moveTo(xs + i, ys + i);
                path.lineTo(xs + i, ys + i);
            }
            for (int i = 0; i < getWidth() / 8 * 1.5; i++) {
                path.moveTo(xs + i, ys - i);
                path.lineTo(xs + i, ys - i);
            }
            path.close();
            canvas.drawPath(path, brush);


        }

        /**
         * Divides by 100 in integer arithmetic before multiplying, so percent(250, 4) is 2 * 4 = 8
         * and any val under 100 gives 0.
         */
        public int percent(int val, int of) {
            return (val / 100) * of;
        }

        public void setarrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            invalidate();
            requestLayout();
        }
    }

    /**
     * Right-pointing counterpart of prevIcon: the tip sits at five eighths of the width and the
     * points run leftwards from it.
     */
    static class nextIcon extends View {

        private Paint brush = new Paint();
        private android.graphics.Path path = new Path();
        private int arrowColor = Color.BLACK;

        public nextIcon(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            brush.setAntiAlias(true);
            brush.setPathEffect(null);
            brush.setColor(arrowColor);
            brush.setStyle(Paint.Style.STROKE);
            brush.setDither(true);
            brush.setStrokeJoin(Paint.Join.ROUND);
            brush.setStrokeCap(Paint.Cap.ROUND);
            brush.setStrokeWidth(10);


            int xs = (getWidth() / 8) * 5;
            int ys = getHeight() / 2;

            // Width 80 puts the tip at x 50, with 15 points on each stroke running back to x 36,
            // forming '>'.
            for (int i = 0; i < getWidth() / 8 * 1.5; i++) {
                path.moveTo(xs - i, ys + i);
                path.lineTo(xs - i, ys + i);
            }
            for (int i = 0; i < getWidth() / 8 * 1.5; i++) {
                path.moveTo(xs - i, ys - i);
                path.lineTo(xs - i, ys - i);
            }
            path.close();
            canvas.drawPath(path, brush);
        }

        /**
         * Same integer arithmetic as prevIcon.percent.
         */
        public int percent(int val, int of) {
            return (val / 100) * of;
        }

        public void setarrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            invalidate();
            requestLayout();
        }
    }
    /**
     * Left arrow drawn on the previous button; it draws into whatever bounds the button gives it.
     */
    static class backDrawable extends Drawable{
        private Paint brush = new Paint();
        private android.graphics.Path path = new Path();
        private int arrowColor = Color.BLACK;

        public int percent(int val, int of) {
            return (val / 100) * of;
        }

        /**
         * invalidateSelf asks the drawable's host to redraw it in the new colour.
         */
        public void setarrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            invalidateSelf();
        }




        @Override
        public void draw(@NonNull Canvas canvas) {

            brush.setAntiAlias(true);
            brush.setPathEffect(null);
            brush.setColor(arrowColor);
            brush.setStyle(Paint.Style.STROKE);
            brush.setDither(true);
            brush.setStrokeJoin(Paint.Join.ROUND);
            brush.setStrokeCap(Paint.Cap.ROUND);
            brush.setStrokeWidth(10);


            // Same layout as prevIcon but taken from getBounds; coordinates are measured from 0,0,
            // not from the bounds' left and top.
            int xs = (getBounds().width() / 8) * 3;
            int ys = getBounds().height() / 2;

            // Round-capped zero-length segments, one per pixel step, make up the two strokes of
            // '<'.
            for (int i = 0; i < getBounds().width() / 8 * 1.5; i++) {
                path.moveTo(xs + i, ys + i);
                path.lineTo(xs + i, ys + i);
            }
            for (int i = 0; i < getBounds().width() / 8 * 1.5; i++) {
                path.moveTo(xs + i, ys - i);
                path.lineTo(xs + i, ys - i);
            }
            path.close();
            canvas.drawPath(path, brush);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
    /**
     * Right arrow for the next button; it mirrors backDrawable, with the tip at five eighths of
     * the width.
     */
    static class forwardDrawable extends Drawable {
        private Paint brush = new Paint();
        private android.graphics.Path path = new Path();
        private int arrowColor = Color.BLACK;

        public int percent(int val, int of) {
            return (val / 100) * of;
        }

        public void setarrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            invalidateSelf();
        }




        @Override
        public void draw(@NonNull Canvas canvas) {

            brush.setAntiAlias(true);
            brush.setPathEffect(null);
            brush.setColor(arrowColor);
            brush.setStyle(Paint.Style.STROKE);
            brush.setDither(true);
            brush.setStrokeJoin(Paint.Join.ROUND);
            brush.setStrokeCap(Paint.Cap.ROUND);
            brush.setStrokeWidth(10);


            // For bounds 80 by 80: tip at (50, 40), with the strokes ending at x 36, y 26 and y
            // 54.
            int xs = (getBounds().width() / 8) * 5;
            int ys = getBounds().height() / 2;

            for (int i = 0; i < getBounds().width() / 8 * 1.5; i++) {
                path.moveTo(xs - i, ys + i);
                path.lineTo(xs - i, ys + i);
            }
            for (int i = 0; i < getBounds().width() / 8 * 1.5; i++) {
                path.moveTo(xs - i, ys - i);
                path.lineTo(xs - i, ys - i);
            }
            path.close();
            canvas.drawPath(path, brush);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }


}
