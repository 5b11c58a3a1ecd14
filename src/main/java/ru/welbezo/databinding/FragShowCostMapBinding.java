/*
 * Binds the frag_show_cost_map layout, whose RelativeLayout root is also exposed as the rootLayout
 * field, to a rowsContainer LinearLayout and a toolbar. inflate builds the tree and calls bind.
 * bind casts the root first, then looks up the two children by ID. Unlike the other fields,
 * rootLayout is never searched for, so it can never be the missing view.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

public final class FragShowCostMapBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout rowsContainer;

  public final Toolbar toolbar;

  private FragShowCostMapBinding(RelativeLayout rootView,
      RelativeLayout rootLayout, LinearLayout rowsContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rowsContainer = rowsContainer;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragShowCostMapBinding inflate(LayoutInflater inflater) {
    // Without a parent the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragShowCostMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_show_cost_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragShowCostMapBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if both child IDs exist.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rowsContainer is checked before toolbar; if it is missing, toolbar is not looked up and
      // rowsContainer is reported.
      id = R.id.rowsContainer;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object already held as rootLayout.
      return new FragShowCostMapBinding((RelativeLayout) rootView, rootLayout, rowsContainer,
          toolbar);
    }
    // The missing child's ID is given by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
