/*
 * Binds the view_deleted_top layout, a LinearLayout holding a description text and a ComposeView.
 * inflate creates the tree, and bind looks up deleteDescription and then topView. The binding is
 * created only when both are present; otherwise bind throws a NullPointerException with the
 * resource name of the first missing id.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDeletedTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteDescription;

  /**
   * A ComposeView hosts Compose content inside this view tree. This binding only holds the
   * reference and sets no content on it.
   */
  @NonNull
  public final ComposeView topView;

  private ViewDeletedTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteDescription, @NonNull ComposeView topView) {
    this.rootView = rootView;
    this.deleteDescription = deleteDescription;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeletedTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeletedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_deleted_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeletedTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.deleteDescription;
      TextView deleteDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteDescription == null) {
        break missingId;
      }

      id = R.id.topView;
      // Example: if deleteDescription exists but topView does not, id equals R.id.topView at the
      // break, and the error names topView.
      ComposeView topView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ViewDeletedTopBinding((LinearLayout) rootView, deleteDescription, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
