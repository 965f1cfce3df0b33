/*
 * View binding for the menu_item layout, holding its root LinearLayout, an icon, two text views,
 * an inner layout and a second image. bind finds the five child views by ID in order, stops at the
 * first one that is missing and throws a NullPointerException with its resource name. The inflate
 * overloads inflate the layout and pass the result to bind.
 */
package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cristo.es.todo.R;

/**
 * A view binding for an XML layout. This binding holds a reference to the layout's views
 * and provides access to them as fields instead of executing multiple `findViewById()` calls.
 */
@SuppressWarnings("unchecked") // To safely cast views to unknown types
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final TextView menuTitle;

  /**
   * Found by ID like the others. findViewById also checks the view it is called on, so this is the
   * root itself when the root carries the menulayout ID.
   */
  @NonNull
  public final LinearLayout menulayout;

  @NonNull
  public final ImageView subimg;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuName, @NonNull TextView menuTitle, @NonNull LinearLayout menulayout,
      @NonNull ImageView subimg) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuName = menuName;
    this.menuTitle = menuTitle;
    this.menulayout = menulayout;
    this.subimg = subimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error after a break names the view that
    // failed, for example menu_title when only that view is missing.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.menulayout;
      LinearLayout menulayout = rootView.findViewById(id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.subimg;
      ImageView subimg = rootView.findViewById(id);
      if (subimg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups have passed.
      return new MenuItemBinding((LinearLayout) rootView, menuIcon, menuName, menuTitle, menulayout,
          subimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
