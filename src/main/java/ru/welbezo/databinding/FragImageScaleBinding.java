/*
 * Binds the frag_image_scale layout, a FrameLayout root, to its one child, a zoomable PhotoView
 * from the PhotoView library. inflate builds the tree and bind checks that the PhotoView ID is
 * present before constructing the binding.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import tk.welbezo.R;

public final class FragImageScaleBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PhotoView photoView;

  private FragImageScaleBinding(FrameLayout rootView, PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragImageScaleBinding inflate(LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  public static FragImageScaleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attaching is the explicit addView
    // below.
    View root = inflater.inflate(R.layout.frag_image_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragImageScaleBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single required view the block has one exit, and the only possible missing ID is
    // photoView.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup succeeds.
      return new FragImageScaleBinding((FrameLayout) rootView, photoView);
    }
    // The failure message carries the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
