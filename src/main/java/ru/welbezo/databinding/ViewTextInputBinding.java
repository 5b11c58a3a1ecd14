/*
 * Binds view_text_input. inflate creates the layout, attaching it by hand if asked, and bind
 * gathers its edit text, wrapper and four text views by ID. The root ConstraintLayout is exposed
 * both through getRoot and as the public contentLayout field. A layout missing any looked-up ID
 * makes bind throw NullPointerException with that ID's resource name.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view_text_input (ru.welbezo.ui.view.inputs.TextInput). contentLayout and the private
 * rootView refer to the same ConstraintLayout.
 */
public final class ViewTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText editText;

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

  private ViewTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText editText,
      @NonNull LinearLayout editTextWrapper, @NonNull TextView errorText,
      @NonNull TextView header, @NonNull TextView hintText, @NonNull TextView leftTitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.editTextWrapper = editTextWrapper;
    this.errorText = errorText;
    this.header = header;
    this.hintText = hintText;
    this.leftTitleText = leftTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout params.
    // attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is taken from the root itself rather than searched for, so it can never lead
      // to the missing-ID branch. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here each lookup sets id first. A break therefore leaves id on the first absent view,
      // for example R.id.editTextWrapper when the wrapper is missing.
      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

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

      // This return is reached only when all six lookups succeeded; every other path reaches the
      // throw below.
      return new ViewTextInputBinding((ConstraintLayout) rootView, contentLayout, editText,
          editTextWrapper, errorText, header, hintText, leftTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
