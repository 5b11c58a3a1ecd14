/*
 * Binds the activity_edit_image layout to typed fields. Either inflate builds the tree and
 * forwards its root to bind, or a caller passes an already inflated root to bind directly. bind
 * casts the root to FrameLayout, which also serves as contentLayout, then looks up the image
 * editor, the progress bar and the drawing panel by id in a fixed order. A missing child ends in a
 * NullPointerException naming its resource.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.welbezo.feature.createtop.ui.photoeditor.EditableImage;
import ru.welbezo.feature.createtop.ui.photoeditor.toolbar.DrawingPanelView;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EditableImage editableImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DrawingPanelView toolbar;

  private ActivityEditImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull EditableImage editableImage,
      @NonNull ProgressBar progressBar, @NonNull DrawingPanelView toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editableImage = editableImage;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path for both cases; parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when children are missing.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.editable_image;
      // The cast throws ClassCastException if the view with this id is not an EditableImage.
      EditableImage editableImage = (EditableImage) ViewBindings.findChildViewById(rootView, id);
      if (editableImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DrawingPanelView toolbar = (DrawingPanelView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditImageBinding((FrameLayout) rootView, contentLayout, editableImage,
          progressBar, toolbar);
    }
    // Reached only through a break, with id holding the lookup that returned null, e.g.
    // R.id.progressBar when the image was found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
