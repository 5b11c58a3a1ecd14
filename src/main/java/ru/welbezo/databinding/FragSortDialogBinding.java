/*
 * Binds the frag_sort_dialog layout, whose root is a ScrollView, to three controls: a
 * SwitchCompat, a Spinner and a ComposeView. inflate builds the tree and delegates to bind. bind
 * resolves each control by ID and returns a binding only when all three are found. Otherwise it
 * throws with the first missing ID's resource name.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

public final class FragSortDialogBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ScrollView.
   */
  private final ScrollView rootView;

  public final SwitchCompat filterHideFinishedTops;

  public final Spinner filterSort;

  public final ComposeView gradeFilterContainer;

  private FragSortDialogBinding(ScrollView rootView,
      SwitchCompat filterHideFinishedTops, Spinner filterSort,
      ComposeView gradeFilterContainer) {
    this.rootView = rootView;
    this.filterHideFinishedTops = filterHideFinishedTops;
    this.filterSort = filterSort;
    this.gradeFilterContainer = gradeFilterContainer;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragSortDialogBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragSortDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only provides layout params; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSortDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks stop at the first missing view. If filter_sort is absent, the switch has already
    // been found, gradeFilterContainer is never checked, and the message names filter_sort.
    missingId: {
      // Layout IDs with underscores, filter_hide_finished_tops and filter_sort, map to the
      // camelCase fields filterHideFinishedTops and filterSort.
      id = R.id.filter_hide_finished_tops;
      SwitchCompat filterHideFinishedTops = ViewBindings.findChildViewById(rootView, id);
      if (filterHideFinishedTops == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      Spinner filterSort = ViewBindings.findChildViewById(rootView, id);
      if (filterSort == null) {
        break missingId;
      }

      id = R.id.gradeFilterContainer;
      ComposeView gradeFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (gradeFilterContainer == null) {
        break missingId;
      }

      // The ScrollView cast runs only once all three lookups succeed.
      return new FragSortDialogBinding((ScrollView) rootView, filterHideFinishedTops, filterSort,
          gradeFilterContainer);
    }
    // The numeric ID is turned into its resource name so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
