/*
 * Binds the frag_take_picture layout, which holds the camera preview, the still-image preview, the
 * overlay and button-background views, the guideline, the initializing text, the permission
 * container and four buttons. inflate builds the tree and passes its root to bind. bind resolves
 * the eleven child views in field order and stops at the first id that is absent. Only when all
 * eleven are found is the private constructor called, so no instance ever holds a null field;
 * otherwise a NullPointerException names the missing id.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTakePictureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout. bind casts the given
   * root to that type, so a root view of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackOverlay;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final Button cancelButton;

  /**
   * A Guideline is looked up like any other view, so it must be present in the layout even though
   * it draws nothing.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView initializingText;

  @NonNull
  public final LinearLayout insufficientPermissionsContainer;

  @NonNull
  public final Button openPermissionSettingsButton;

  @NonNull
  public final Button takePictureButton;

  private FragTakePictureBinding(@NonNull ConstraintLayout rootView, @NonNull View blackOverlay,
      @NonNull View buttonBackground, @NonNull PreviewView cameraPreview,
      @NonNull Button cancelButton, @NonNull Guideline centerGuideline,
      @NonNull Button confirmButton, @NonNull ImageView imagePreview,
      @NonNull TextView initializingText,
      @NonNull LinearLayout insufficientPermissionsContainer,
      @NonNull Button openPermissionSettingsButton, @NonNull Button takePictureButton) {
    this.rootView = rootView;
    this.blackOverlay = blackOverlay;
    this.buttonBackground = buttonBackground;
    this.cameraPreview = cameraPreview;
    this.cancelButton = cancelButton;
    this.centerGuideline = centerGuideline;
    this.confirmButton = confirmButton;
    this.imagePreview = imagePreview;
    this.initializingText = initializingText;
    this.insufficientPermissionsContainer = insufficientPermissionsContainer;
    this.openPermissionSettingsButton = openPermissionSettingsButton;
    this.takePictureButton = takePictureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets the parent's layout params apply
    // to the root without adding it. The explicit addView then attaches the root when asked, and
    // bind runs on that same root either way.
    View root = inflater.inflate(R.layout.frag_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTakePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.blackOverlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      // findChildViewById searches below the root, not the root itself. The cast fails with
      // ClassCastException if the view under this id is not a PreviewView.
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.initializingText;
      TextView initializingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (initializingText == null) {
        break missingId;
      }

      id = R.id.insufficientPermissionsContainer;
      LinearLayout insufficientPermissionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (insufficientPermissionsContainer == null) {
        break missingId;
      }

      id = R.id.openPermissionSettingsButton;
      Button openPermissionSettingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openPermissionSettingsButton == null) {
        break missingId;
      }

      id = R.id.takePictureButton;
      Button takePictureButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      return new FragTakePictureBinding((ConstraintLayout) rootView, blackOverlay, buttonBackground,
          cameraPreview, cancelButton, centerGuideline, confirmButton, imagePreview, initializingText,
          insufficientPermissionsContainer, openPermissionSettingsButton, takePictureButton);
    }
    // Reached only through a break, so id still holds the last id tried. Example: if cameraPreview
    // is missing, the block stops at the third lookup, and the message ends with that view's
    // resource name, such as package:id/cameraPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
