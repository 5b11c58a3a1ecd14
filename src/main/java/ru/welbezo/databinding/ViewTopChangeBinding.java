/*
 * Binds view_top_change. inflate creates the layout, and bind pulls out its text view, the button
 * container and the two buttons by ID, keeping them with the root LinearLayout. Callers set text
 * and listeners through these fields. bind throws if the layout lacks any of the four IDs.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

/**
 * Holds the views of the view_top_change layout.
 */
public final class ViewTopChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button beforeButton;

  @NonNull
  public final Button afterButton;

  private ViewTopChangeBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull LinearLayout buttonsContainer, @NonNull Button beforeButton, @NonNull Button afterButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.buttonsContainer = buttonsContainer;
    this.beforeButton = beforeButton;
    this.afterButton = afterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching happens below through addView. attachToParent set
    // to true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.view_top_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopChangeBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. Breaking out leaves it on the view that was not found,
    // and only that first missing view appears in the message.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.beforeButton;
      Button beforeButton = ViewBindings.findChildViewById(rootView, id);
      if (beforeButton == null) {
        break missingId;
      }

      id = R.id.afterButton;
      Button afterButton = ViewBindings.findChildViewById(rootView, id);
      if (afterButton == null) {
        break missingId;
      }

      // The buttons are looked up by ID anywhere below the root, not only among buttonsContainer's
      // children. The root must be a LinearLayout for this cast to succeed.
      return new ViewTopChangeBinding((LinearLayout) rootView, textView, buttonsContainer, beforeButton, afterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
