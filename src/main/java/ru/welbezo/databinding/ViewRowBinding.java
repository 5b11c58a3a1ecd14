/*
 * Binds the view_row layout. inflate builds the row and hands it to bind, which looks up the four
 * child views by ID and keeps them with the root LinearLayout. Callers then read the public fields
 * instead of searching the tree themselves. A layout that lacks any of the IDs fails at once in
 * bind, not later when a field is used.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

/**
 * Holds the views of the view_row layout.
 */
public final class ViewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countLabel;

  private ViewRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout rightContainer, @NonNull TextView count, @NonNull TextView countLabel) {
    this.rootView = rootView;
    this.title = title;
    this.rightContainer = rightContainer;
    this.count = count;
    this.countLabel = countLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params.
    // Attaching is done by hand below, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found, and the message below turns it into a resource
    // name; a missing count, for example, reports the name of R.id.count.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though all
      // four lookups succeeded.
      return new ViewRowBinding((LinearLayout) rootView, title, rightContainer, count, countLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
