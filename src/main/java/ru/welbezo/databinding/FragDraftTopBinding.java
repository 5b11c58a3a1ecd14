/*
 * Gives typed access to the views of the frag_draft_top layout. Either inflate overload builds the
 * tree from that layout and hands its root to bind. bind looks up eight required child views by ID
 * and passes them, with the root, to the private constructor. Every field is assigned once there,
 * so a binding exists only when all eight views were found. Callers that already hold an inflated
 * tree can call bind directly and get the same checks.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

public final class FragDraftTopBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout activityEditTop;

  public final TextView creationTime;

  public final TextView disclaimerText;

  public final ImageView moreButton;

  public final LinearLayout photos;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final ComposeView topViewCompose;

  private FragDraftTopBinding(ConstraintLayout rootView,
      LinearLayout activityEditTop, TextView creationTime,
      TextView disclaimerText, ImageView moreButton,
      LinearLayout photos, ScrollView scrollView,
      Toolbar toolbar, ComposeView topViewCompose) {
    this.rootView = rootView;
    this.activityEditTop = activityEditTop;
    this.creationTime = creationTime;
    this.disclaimerText = disclaimerText;
    this.moreButton = moreButton;
    this.photos = photos;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topViewCompose = topViewCompose;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragDraftTopBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  public static FragDraftTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching; attaching happens below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_draft_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDraftTopBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of the block. Only that ID is
    // reported and later IDs are never checked: if creationTime is absent, moreButton is not
    // looked up and the message names creationTime.
    missingId: {
      // Layout IDs written with underscores, such as activity_edit_top and disclaimer_text, map to
      // the camelCase field names.
      id = R.id.activity_edit_top;
      LinearLayout activityEditTop = ViewBindings.findChildViewById(rootView, id);
      if (activityEditTop == null) {
        break missingId;
      }

      id = R.id.creationTime;
      TextView creationTime = ViewBindings.findChildViewById(rootView, id);
      if (creationTime == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.photos;
      LinearLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topViewCompose;
      ComposeView topViewCompose = ViewBindings.findChildViewById(rootView, id);
      if (topViewCompose == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragDraftTopBinding((ConstraintLayout) rootView, activityEditTop, creationTime,
          disclaimerText, moreButton, photos, scrollView, toolbar, topViewCompose);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
