/*
 * Binds the frag_image_viewer layout, a RelativeLayout root, to three children: a comment
 * TextView, a ComposeView used as pageIndicator, and a FixedViewPager. inflate creates the tree
 * and hands the root to bind. bind looks up the three views in order and builds the binding only
 * when none is missing.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.ui.view.FixedViewPager;

import tk.welbezo.R;

public final class FragImageViewerBinding implements ViewBinding {
  /**
   * getRoot narrows the return type to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView comment;

  public final ComposeView pageIndicator;

  public final FixedViewPager pager;

  private FragImageViewerBinding(RelativeLayout rootView, TextView comment,
      ComposeView pageIndicator, FixedViewPager pager) {
    this.rootView = rootView;
    this.comment = comment;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragImageViewerBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragImageViewerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only shapes layout params; addView below attaches and
    // requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragImageViewerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order is comment, pageIndicator, pager; the first null leaves the block. If pageIndicator is
    // missing, pager is never looked up and pageIndicator is named.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      // A ComposeView hosts Compose content inside this view hierarchy; the binding only holds the
      // reference.
      ComposeView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      FixedViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed.
      return new FragImageViewerBinding((RelativeLayout) rootView, comment, pageIndicator, pager);
    }
    // The missing ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
