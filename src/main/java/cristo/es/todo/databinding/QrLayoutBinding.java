/*
 * Builds a typed handle onto the views of the qr_layout resource. The inflate methods create the
 * layout unattached, add it to the parent only when asked, then pass it to bind. bind looks up the
 * image and the share button by id and wraps them together with the root. Callers get either a
 * complete binding or a NullPointerException naming the first id that was not found.
 */
package cristo.es.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cristo.es.todo.R;

public final class QrLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView qrimg;

  @NonNull
  public final Button sharebutton;

  private QrLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qrimg,
      @NonNull Button sharebutton) {
    this.rootView = rootView;
    this.qrimg = qrimg;
    this.sharebutton = sharebutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root itself is returned; attaching happens
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.qr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.qrimg;
      ImageView qrimg = rootView.findViewById(id);
      if (qrimg == null) {
        break missingId;
      }

      id = R.id.sharebutton;
      Button sharebutton = rootView.findViewById(id);
      if (sharebutton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new QrLayoutBinding((RelativeLayout) rootView, qrimg, sharebutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
