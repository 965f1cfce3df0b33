/*
 * View binding for the privacy_browser layout, exposing the root RelativeLayout and the
 * privacy_webview WebView. bind throws a NullPointerException naming that ID if the WebView is
 * absent.
 */
package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
public final class PrivacyBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView privacyWebview;

  private PrivacyBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView privacyWebview) {
    this.rootView = rootView;
    this.privacyWebview = privacyWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params. It must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.privacy_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_webview;
      // The result is assigned directly as a WebView, so a view of another type under this ID
      // throws a ClassCastException.
      WebView privacyWebview = rootView.findViewById(id);
      if (privacyWebview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast runs only after the lookup succeeds.
      return new PrivacyBrowserBinding((RelativeLayout) rootView, privacyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
