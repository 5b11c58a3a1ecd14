/*
 * Binds the activity_login layout: a ConstraintLayout root, which is also contentLayout, with a
 * background image, a center container, two AppCompatButtons and a plain Button. inflate builds
 * the tree and passes its root to bind. bind looks up the five children in a fixed order and
 * builds the binding only when every one is found. Fields are final and set once, so the binding
 * is tied to the single view tree it was created from.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id R.id.background, not under a name matching the field.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatButton googleAuthButton;

  @NonNull
  public final Button guestModeButton;

  @NonNull
  public final AppCompatButton vkLoginButton;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout centerContainer,
      @NonNull AppCompatButton googleAuthButton, @NonNull Button guestModeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatButton vkLoginButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.centerContainer = centerContainer;
    this.googleAuthButton = googleAuthButton;
    this.guestModeButton = guestModeButton;
    this.contentLayout = contentLayout;
    this.vkLoginButton = vkLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below, so both inflate variants end
    // in bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the failed lookup; with background found but center_container
    // missing, the exception names center_container.
    missingId: {
      id = R.id.background;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.center_container;
      LinearLayout centerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.googleAuthButton;
      AppCompatButton googleAuthButton =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (googleAuthButton == null) {
        break missingId;
      }

      id = R.id.guestModeButton;
      Button guestModeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (guestModeButton == null) {
        break missingId;
      }

      // The root doubles as contentLayout; the cast fails if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.vkLoginButton;
      AppCompatButton vkLoginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (vkLoginButton == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, backgroundImage, centerContainer,
          googleAuthButton, guestModeButton, contentLayout, vkLoginButton);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
