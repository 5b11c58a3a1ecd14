/*
 * Binds the view_fake_input layout, a ConstraintLayout with a header, a left title, a text view, a
 * hint, an error text, a chevron icon and a LinearLayout wrapper. inflate builds the tree, and
 * bind resolves seven children by id, plus the root itself as container. The binding is built only
 * if every lookup succeeds. The first absent id aborts binding with a NullPointerException naming
 * it, so all public fields of a returned instance are non-null.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFakeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  /**
   * container is the same object as the private rootView, exposed publicly under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout editTextWrapper;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final TextView textView;

  private ViewFakeInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevronIcon,
      @NonNull ConstraintLayout container, @NonNull LinearLayout editTextWrapper,
      @NonNull TextView errorText, @NonNull TextView header, @NonNull TextView hintText,
      @NonNull TextView leftTitleText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.container = container;
    this.editTextWrapper = editTextWrapper;
    this.errorText = errorText;
    this.header = header;
    this.hintText = hintText;
    this.leftTitleText = leftTitleText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFakeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFakeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. With attachToParent true and a null parent, the
    // addView below fails.
    View root = inflater.inflate(R.layout.view_fake_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFakeInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches below the root and would
      // never return the root's own id. No id is set for this step, which can fail only with a
      // ClassCastException, never with a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editTextWrapper;
      LinearLayout editTextWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextWrapper == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.leftTitleText;
      TextView leftTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftTitleText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // container and the first argument are one view cast twice, so getRoot() == container holds
      // for every instance.
      return new ViewFakeInputBinding((ConstraintLayout) rootView, chevronIcon, container,
          editTextWrapper, errorText, header, hintText, leftTitleText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
