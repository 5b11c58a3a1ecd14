/*
 * Gives typed access to the views of the view_toolbar layout. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and hands them to the private
 * constructor. The resulting object holds one final reference per view, so callers read fields
 * instead of repeating findViewById lookups. The root must be a RelativeLayout, and it also serves
 * as contentLayout.
 */
package ru.welbezo.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private ViewToolbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView subtitleView,
      @NonNull Button actionButton, @NonNull LinearLayout containerLayout,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the parent supplies
    // layout params in both cases; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup jumps out of the labeled block with id still set. Lookups run in the order
    // below, so if subtitleView is present but actionButton is not, the message names
    // actionButton.
    missingId: {
      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ViewToolbarBinding((RelativeLayout) rootView, subtitleView, actionButton,
          containerLayout, progressBar, contentLayout, titleView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
