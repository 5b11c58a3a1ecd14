/*
 * Binds the frag_bin layout: a RelativeLayout root with an empty-state text, a help icon, a
 * SwipeRecyclerView, a SwipeRefreshLayout and the Toolbar type from
 * ru.welbezo.commonui.androidview. inflate builds the tree and hands its root to bind. bind finds
 * the five children by id in declaration order and returns the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.welbezo.commonui.androidview.Toolbar;
import ru.welbezo.ui.swipes.SwipeRecyclerView;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStatus;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * This is the project's own Toolbar type, so the view under R.id.toolbar must be an instance of
   * it for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragBinBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyStatus,
      @NonNull ImageView helpButton, @NonNull SwipeRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyStatus = emptyStatus;
    this.helpButton = helpButton;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachment is requested, it happens through addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Lookup order is emptyStatus, helpButton, recyclerView, refresh, toolbar; if only refresh and
    // toolbar are missing, the message names refresh.
    missingId: {
      id = R.id.emptyStatus;
      TextView emptyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatus == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView =
          (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new FragBinBinding((RelativeLayout) rootView, emptyStatus, helpButton, recyclerView,
          refresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
