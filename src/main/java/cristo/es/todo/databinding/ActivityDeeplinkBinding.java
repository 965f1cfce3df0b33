package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cristo.es.todo.R;

/**
 * A view binding for an XML layout. This binding holds a reference to the layout's views
 * and provides access to them as fields instead of executing multiple `findViewById()` calls.
 */
@SuppressWarnings("unchecked") // To safely cast views to unknown types
public final class ActivityDeeplinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDeeplink;

  private ActivityDeeplinkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDeeplink) {
    this.rootView = rootView;
    this.activityDeeplink = activityDeeplink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeeplinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout activityDeeplink = (RelativeLayout) rootView;

    return new ActivityDeeplinkBinding((RelativeLayout) rootView, activityDeeplink);
  }
}
