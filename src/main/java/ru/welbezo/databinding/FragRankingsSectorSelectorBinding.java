/*
 * Binds the frag_rankings_sector_selector layout, a ConstraintLayout root, to three children: an
 * emptyStatus TextView, a ListView named ratingList and a toolbar. inflate builds the tree and
 * calls bind. bind checks each ID in field order and creates the binding only when all three
 * exist.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

public final class FragRankingsSectorSelectorBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView emptyStatus;

  public final ListView ratingList;

  public final Toolbar toolbar;

  private FragRankingsSectorSelectorBinding(ConstraintLayout rootView,
      TextView emptyStatus, ListView ratingList,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyStatus = emptyStatus;
    this.ratingList = ratingList;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragRankingsSectorSelectorBinding inflate(LayoutInflater inflater) {
    // A null parent means no attaching and no container layout params for the root.
    return inflate(inflater, null, false);
  }

  public static FragRankingsSectorSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView below attaches and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rankings_sector_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRankingsSectorSelectorBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing emptyStatus ends the lookups at once, so ratingList and toolbar are not checked
    // and only emptyStatus appears in the message.
    missingId: {
      id = R.id.emptyStatus;
      TextView emptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatus == null) {
        break missingId;
      }

      id = R.id.ratingList;
      ListView ratingList = ViewBindings.findChildViewById(rootView, id);
      if (ratingList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds.
      return new FragRankingsSectorSelectorBinding((ConstraintLayout) rootView, emptyStatus,
          ratingList, toolbar);
    }
    // The numeric ID is rendered as its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
