/*
 * Binds the activity_init layout, whose RelativeLayout root holds one required ImageView; the root
 * itself is exposed both through getRoot and as containerLayout. inflate creates the tree and
 * forwards it to bind, which throws a NullPointerException naming the image view's id when that
 * view is absent.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  private ActivityInitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed: containerLayout is the root cast to RelativeLayout, the same object
      // as rootView.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new ActivityInitBinding((RelativeLayout) rootView, imageView, containerLayout);
    }
    // Only the imageView lookup can break out of the block, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
