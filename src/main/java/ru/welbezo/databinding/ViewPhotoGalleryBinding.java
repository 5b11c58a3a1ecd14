/*
 * Binds the view_photo_gallery layout. bind() looks up the four child views in a fixed order and
 * builds the holder only when all are found; otherwise it throws, naming the first missing id.
 * Both inflate overloads end in bind().
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

/**
 * Holds the views of the view_photo_gallery layout: a photo with a dark overlay, a check mark and
 * a selection number over it.
 */
public final class ViewPhotoGalleryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View blackOverlay;

  public final ImageView checkIcon;

  public final ImageView imageView;

  public final TextView numberTextView;

  /**
   * Private, so a holder exists only after bind() has found every view.
   */
  private ViewPhotoGalleryBinding(FrameLayout rootView, View blackOverlay, ImageView checkIcon,
      ImageView imageView, TextView numberTextView) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.checkIcon = checkIcon;
    this.imageView = imageView;
    this.numberTextView = numberTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewPhotoGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPhotoGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so inflate returns the layout's own root rather than the
    // parent. It is attached by hand afterwards; a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.view_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the view being looked up, so the error after the block can name it.
   */
  public static ViewPhotoGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.blackOverlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      return new ViewPhotoGalleryBinding((FrameLayout) rootView, blackOverlay, checkIcon,
          imageView, numberTextView);
    }
    // Reached only through a break: getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
