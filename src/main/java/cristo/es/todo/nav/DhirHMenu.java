/*
 * Lays out a horizontal row of equally wide, selectable items, each an icon above a one-line
 * label. addItem builds an inner DhirItem and appends it both to navItems and to this layout, so a
 * list index matches the child position. The two select methods walk every item, activating one
 * and deactivating the rest, which recolors and rescales each icon. Orientation and centering are
 * applied only when the view is attached to a window.
 */
package cristo.es.todo.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

public class DhirHMenu extends LinearLayout {

    /**
     * Kept in the same order as the child views; getItemAt and selectItemAt index into it.
     */
    ArrayList<DhirItem> navItems = new ArrayList<DhirItem>();

    public DhirHMenu(Context context) {
        super(context);
    }

    public DhirHMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DhirHMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DhirHMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The colors are color ints used both for the label text and for the icon tint. The item is
     * returned so the caller can chain setOnClickListener.
     */
    public DhirItem addItem(String label, int icon_id, int color_inactive, int color_active) {
        DhirItem item = new DhirItem(label, icon_id, color_inactive, color_active);
        navItems.add(item);
        addView(item.item_layout);
        return item;
    }

    public DhirItem getItemAt(int position) {
        return navItems.get(position);
    }

    @Override
    protected void onAttachedToWindow() {
        // Applied at attach time, so any orientation or gravity set earlier through XML or code is
        // overridden.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        super.onAttachedToWindow();
    }

    /**
     * With three items and pos 1, items 0 and 2 are deactivated and item 1 is activated. An
     * out-of-range pos deactivates all items before get throws IndexOutOfBoundsException.
     */
    public DhirItem selectItemAt(int pos) {
        for(int i = 0; i < navItems.size(); i++) {
            if(i == pos)
                navItems.get(i).setActive(true);
            else
                navItems.get(i).setActive(false);
        }
        return navItems.get(pos);
    }

    /**
     * Matches by reference. An item not in this menu leaves every item deactivated and is still
     * returned.
     */
    public DhirItem selectItem(DhirItem item) {
        for(int i = 0; i < navItems.size(); i++) {
            if(navItems.get(i) == item)
                navItems.get(i).setActive(true);
            else
                navItems.get(i).setActive(false);
        }
        return item;
    }

    /**
     * A non-static inner class, so it uses the enclosing menu's getContext() and can only be
     * created through a DhirHMenu instance.
     */
    public class DhirItem {

        /**
         * Field initializers run before the constructor body, so these views already exist when
         * the constructor configures them.
         */
        public LinearLayout item_layout = new LinearLayout(getContext());
        public ImageView item_icon = new ImageView(getContext());
        public TextView item_tv = new TextView(getContext());

        boolean active = false;

        int color_active;
        int color_inactive;

        public DhirItem(String label, int res_id, int color_inactive, int color_active) {
            this.color_active = color_active;
            this.color_inactive = color_inactive;

            // Zero width with weight 1 gives each item an equal share of the row; with four items,
            // each gets a quarter.
            item_layout.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            item_layout.setOrientation(VERTICAL);
            item_layout.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not dp.
            item_layout.setPadding(8, 8, 8, 8);

            item_icon.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            item_icon.setImageResource(res_id);
            item_icon.setAdjustViewBounds(true);
            item_icon.setPadding(4, 4, 4, 4);
            // New items start at 0.8 scale in the inactive color, the same state setActive(false)
            // animates to, so a first deselect shows no jump.
            item_icon.setColorFilter(color_inactive);
            item_icon.setScaleX(0.8f);
            item_icon.setScaleY(0.8f);

            item_layout.addView(item_icon);

            item_tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item_tv.setText(label);
            item_tv.setMaxLines(1);
            item_tv.setGravity(Gravity.CENTER);
            item_tv.setTextColor(color_inactive);

            item_layout.addView(item_tv);

            // If the theme attribute or its drawable cannot be resolved, the exception is
            // swallowed and the item keeps its default background.
            try {
                TypedValue outValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
                item_layout.setBackground(AppCompatResources.getDrawable(getContext(), outValue.resourceId));
            } catch (Exception e) {
            }
        }

        public void setLabel(String label){
            item_tv.setText(label);
        }

        public DhirItem setOnClickListener(View.OnClickListener listener) {
            item_layout.setOnClickListener(listener);
            return this;
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Colors change at once, while the icon scale animates over 100 ms to 1 when active or 0.8
         * when inactive.
         */
        public void setActive(boolean active) {
            if(!active) {
                item_tv.setTextColor(color_inactive);
                item_icon.setColorFilter(color_inactive);
                item_icon.animate().scaleY(0.8f).scaleX(0.8f).setDuration(100);
            } else {
                item_tv.setTextColor(color_active);
                item_icon.setColorFilter(color_active);
                item_icon.animate().scaleY(1f).scaleX(1f).setDuration(100);
            }
            this.active = active;
        }
    }
}
