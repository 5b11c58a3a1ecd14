/*
 * Binds the camera_gallery_dialog layout, a LinearLayout root holding three image buttons for
 * camera, file explorer and gallery. inflate builds the tree and forwards its root to bind, which
 * finds each button by id and constructs the binding only when all three exist. The binding keeps
 * final references to the root and the buttons for the life of that view tree.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraGalleryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton fileExplorerButton;

  @NonNull
  public final ImageButton galleryButton;

  private CameraGalleryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cameraButton, @NonNull ImageButton fileExplorerButton,
      @NonNull ImageButton galleryButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.fileExplorerButton = fileExplorerButton;
    this.galleryButton = galleryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraGalleryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied and the view stays
    // unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraGalleryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.camera_gallery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGalleryDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Lookups run camera, file explorer, gallery; the first that returns null ends the block, and
    // its id is kept for the message.
    missingId: {
      id = R.id.cameraButton;
      ImageButton cameraButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.fileExplorerButton;
      ImageButton fileExplorerButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fileExplorerButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ImageButton galleryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CameraGalleryDialogBinding((LinearLayout) rootView, cameraButton,
          fileExplorerButton, galleryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
