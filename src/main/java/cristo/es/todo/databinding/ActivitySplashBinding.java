package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cristo.es.todo.R;

/**
 * A view binding for an XML layout. This binding holds a reference to the layout's views
 * and provides access to them as fields instead of executing multiple `findViewById()` calls.
 */
@SuppressWarnings("unchecked") // To safely cast views to unknown types
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView splashimage;

  private ActivitySplashBinding(@NonNull View rootView, @NonNull ImageView splashimage) {
    this.rootView = rootView;
    this.splashimage = splashimage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_splash, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splashimage;
      ImageView splashimage = rootView.findViewById(id);
      if (splashimage == null) {
        break missingId;
      }

      return new ActivitySplashBinding(rootView, splashimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
