/*
 * Binds the downloadable_image layout: a FrameLayout root containing a circular progress bar, an
 * image view and a status text. inflate builds the tree and forwards it to bind, which resolves
 * the three children by id and returns a binding only when all are present. The binding exposes
 * them as final fields and the root through getRoot.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadableImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar circleProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView statusMessage;

  private DownloadableImageBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar circleProgressBar, @NonNull ImageView imageView,
      @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.imageView = imageView;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadableImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's params are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps bind as the single exit; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.downloadable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadableImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id pointing at it, e.g. statusMessage when the other two
    // were found.
    missingId: {
      id = R.id.circleProgressBar;
      ProgressBar circleProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DownloadableImageBinding((FrameLayout) rootView, circleProgressBar, imageView,
          statusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
