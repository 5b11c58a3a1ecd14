/*
 * Binds a merge layout. inflate puts the image and title views directly into parent and then binds
 * parent, so the binding's root is that parent. bind then requires both IDs to resolve among the
 * parent's children.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

/**
 * Holds the views of the view_swipe_button layout, a merge layout whose views become children of
 * the SwipeButton it is inflated into.
 */
public final class ViewSwipeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private ViewSwipeButtonBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is required, and null is refused here
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_swipe_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSwipeButtonBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID just searched, which the message below turns into a
    // resource name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is not cast here, so any ViewGroup that holds both children is accepted as the
      // root.
      return new ViewSwipeButtonBinding(rootView, imageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
