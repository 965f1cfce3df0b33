/*
 * View binding for the activity_onboard layout, exposing the root CoordinatorLayout and the
 * onboardcontainer LinearLayout. bind looks the container up by ID and throws a
 * NullPointerException naming it when it is absent.
 */
package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cristo.es.todo.R;

/**
 * A view binding for an XML layout. This binding holds a reference to the layout's views
 * and provides access to them as fields instead of executing multiple `findViewById()` calls.
 */
@SuppressWarnings("unchecked") // To safely cast views to unknown types
public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout onboardcontainer;

  private ActivityOnboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout onboardcontainer) {
    this.rootView = rootView;
    this.onboardcontainer = onboardcontainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. parent must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardcontainer;
      LinearLayout onboardcontainer = rootView.findViewById(id);
      if (onboardcontainer == null) {
        break missingId;
      }

      // The root is cast only after the container lookup succeeds, so a root of the wrong type
      // throws a ClassCastException here.
      return new ActivityOnboardBinding((CoordinatorLayout) rootView, onboardcontainer);
    }
    // id still holds R.id.onboardcontainer, the only lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
