/*
 * Binds the view_material_separator layout, whose root FrameLayout is the only view the binding
 * tracks. bind null-checks and casts the root, and getRoot returns it unchanged.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;

public final class ViewMaterialSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewMaterialSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_material_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any FrameLayout root binds whatever it contains. A root of
    // another type throws ClassCastException here.
    return new ViewMaterialSeparatorBinding((FrameLayout) rootView);
  }
}
