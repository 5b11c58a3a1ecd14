/*
 * Binds view_top_changes_group. inflate builds the group, and bind finds its date, user name,
 * avatar and changesList by ID, storing them with the root LinearLayout. changesList is exposed as
 * a LinearLayout, so callers can add child views to it. Any missing ID makes bind throw.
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
 * Holds the views of the view_top_changes_group layout.
 */
public final class ViewTopChangesGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout changesList;

  private ViewTopChangesGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView userName, @NonNull ImageView avatar, @NonNull LinearLayout changesList) {
    this.rootView = rootView;
    this.date = date;
    this.userName = userName;
    this.avatar = avatar;
    this.changesList = changesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopChangesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopChangesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params. attachToParent set
    // to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_top_changes_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopChangesGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a break leaves id on the first view that is absent, and
    // only that one is named in the exception.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.changesList;
      LinearLayout changesList = ViewBindings.findChildViewById(rootView, id);
      if (changesList == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned a view. A root that is not a
      // LinearLayout fails the cast with ClassCastException.
      return new ViewTopChangesGroupBinding((LinearLayout) rootView, date, userName, avatar, changesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
