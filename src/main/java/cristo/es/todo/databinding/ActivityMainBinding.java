/*
 * View binding for the activity_main layout. bind looks up each required view by ID and wraps
 * them, together with the root, in a holder with public final fields. The inflate overloads
 * inflate the layout and delegate to bind. The lookups run inside a labeled block: the first
 * missing view jumps out of the block, and a NullPointerException then names that view's resource.
 */
package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cristo.es.todo.DhirView;
import cristo.es.todo.R;
import cristo.es.todo.nav.DhirHMenu;

/**
 * A view binding for an XML layout. This binding holds a reference to the layout's views
 * and provides access to them as fields instead of executing multiple `findViewById()` calls.
 */
@SuppressWarnings("unchecked") // To safely cast views to unknown types
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as activityMain, because bind passes the root cast
   * twice.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityMain;

  @NonNull
  public final LinearLayout bottomnavspace;

  @NonNull
  public final LinearLayoutCompat bottomsheet;

  /**
   * Typed as the custom DhirView. bind assigns the found view straight to that type, so a view of
   * another type under this ID causes a ClassCastException.
   */
  @NonNull
  public final DhirView browserview;

  @NonNull
  public final DhirHMenu dhirmenu;

  @NonNull
  public final RelativeLayout errorlayout;

  @NonNull
  public final TextView errortext;

  @NonNull
  public final ImageView errpic;

  @NonNull
  public final ListView menulist;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final LinearLayout vmenuContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityMain, @NonNull LinearLayout bottomnavspace,
      @NonNull LinearLayoutCompat bottomsheet, @NonNull DhirView browserview,
      @NonNull DhirHMenu dhirmenu, @NonNull RelativeLayout errorlayout,
      @NonNull TextView errortext, @NonNull ImageView errpic, @NonNull ListView menulist,
      @NonNull ProgressBar progressBar2, @NonNull SwipeRefreshLayout swiperefreshlayout,
      @NonNull LinearLayout vmenuContainer) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.bottomnavspace = bottomnavspace;
    this.bottomsheet = bottomsheet;
    this.browserview = browserview;
    this.dhirmenu = dhirmenu;
    this.errorlayout = errorlayout;
    this.errortext = errortext;
    this.errpic = errpic;
    this.menulist = menulist;
    this.progressBar2 = progressBar2;
    this.swiperefreshlayout = swiperefreshlayout;
    this.vmenuContainer = vmenuContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      // The root must itself be a CoordinatorLayout. It is cast directly rather than looked up by
      // ID, and the cast runs before any lookup.
      CoordinatorLayout activityMain = (CoordinatorLayout) rootView;

      id = R.id.bottomnavspace;
      LinearLayout bottomnavspace = rootView.findViewById(id);
      if (bottomnavspace == null) {
        break missingId;
      }

      id = R.id.bottomsheet;
      LinearLayoutCompat bottomsheet = rootView.findViewById(id);
      if (bottomsheet == null) {
        break missingId;
      }

      id = R.id.browserview;
      DhirView browserview = rootView.findViewById(id);
      if (browserview == null) {
        break missingId;
      }

      id = R.id.dhirmenu;
      DhirHMenu dhirmenu = rootView.findViewById(id);
      if (dhirmenu == null) {
        break missingId;
      }

      id = R.id.errorlayout;
      RelativeLayout errorlayout = rootView.findViewById(id);
      if (errorlayout == null) {
        break missingId;
      }

      id = R.id.errortext;
      TextView errortext = rootView.findViewById(id);
      if (errortext == null) {
        break missingId;
      }

      id = R.id.errpic;
      ImageView errpic = rootView.findViewById(id);
      if (errpic == null) {
        break missingId;
      }

      id = R.id.menulist;
      ListView menulist = rootView.findViewById(id);
      if (menulist == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      // The field vmenuContainer maps to the XML ID vmenu_container.
      id = R.id.vmenu_container;
      LinearLayout vmenuContainer = rootView.findViewById(id);
      if (vmenuContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new ActivityMainBinding((CoordinatorLayout) rootView, activityMain, bottomnavspace,
          bottomsheet, browserview, dhirmenu, errorlayout, errortext, errpic, menulist,
          progressBar2, swiperefreshlayout, vmenuContainer);
    }
    // For example, a missing errortext gives a message ending in the full resource name, in the
    // form package:id/errortext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
