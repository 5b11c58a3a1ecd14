/*
 * Binds the frag_draft_tops layout, whose root is a RelativeLayout, to four typed child views.
 * inflate builds the tree and passes its root to bind. bind finds each child by ID and constructs
 * the binding only when all four are present; otherwise it throws with the missing ID's name.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;
import ru.welbezo.ui.swipes.SwipeRecyclerView;

import tk.welbezo.R;

public final class FragDraftTopsBinding implements ViewBinding {
  /**
   * getRoot exposes this as a RelativeLayout, narrowing ViewBinding's View return type.
   */
  private final RelativeLayout rootView;

  public final SwipeRecyclerView defferedTopsList;

  public final TextView emptyStatus;

  public final ImageView helpButton;

  public final Toolbar toolbar;

  private FragDraftTopsBinding(RelativeLayout rootView,
      SwipeRecyclerView defferedTopsList, TextView emptyStatus,
      ImageView helpButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.defferedTopsList = defferedTopsList;
    this.emptyStatus = emptyStatus;
    this.helpButton = helpButton;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDraftTopsBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  public static FragDraftTopsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; the explicit addView below requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.frag_draft_tops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDraftTopsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checked in the order defferedTopsList, emptyStatus, helpButton, toolbar; the first null
    // exits the block, so if helpButton is missing, toolbar is never looked up and only helpButton
    // is named.
    missingId: {
      id = R.id.defferedTopsList;
      SwipeRecyclerView defferedTopsList = ViewBindings.findChildViewById(rootView, id);
      if (defferedTopsList == null) {
        break missingId;
      }

      id = R.id.emptyStatus;
      TextView emptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatus == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every child was found.
      return new FragDraftTopsBinding((RelativeLayout) rootView, defferedTopsList, emptyStatus,
          helpButton, toolbar);
    }
    // The ID is converted to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
