/*
 * Binds the view_settings_row layout. inflate creates the row, and bind collects its two icons and
 * three texts by ID into final fields next to the root LinearLayout. The views are fetched once
 * here, so callers use the fields without further lookups. Any missing ID stops bind with an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

/**
 * Holds the views of the view_settings_row layout that SettingsRow fills.
 */
public final class ViewSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView rightDesc;

  private ViewSettingsRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevronIcon,
      @NonNull TextView desc, @NonNull ImageView leftIcon, @NonNull TextView mainTitle,
      @NonNull TextView rightDesc) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.desc = desc;
    this.leftIcon = leftIcon;
    this.mainTitle = mainTitle;
    this.rightDesc = rightDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only lends layout params. attachToParent set
    // to true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, chevronIcon first. The first null breaks out with id still set
    // to that view's ID, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.rightDesc;
      TextView rightDesc = ViewBindings.findChildViewById(rootView, id);
      if (rightDesc == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout. Any other view type makes this cast throw
      // ClassCastException after all five lookups have succeeded.
      return new ViewSettingsRowBinding((LinearLayout) rootView, chevronIcon, desc, leftIcon,
          mainTitle, rightDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
