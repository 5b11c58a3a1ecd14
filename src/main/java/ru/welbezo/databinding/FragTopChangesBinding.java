/*
 * Binds the frag_top_changes layout, a RelativeLayout holding a list of changes, an empty-state
 * text and a Toolbar from the commonui.androidview package. Both inflate overloads end in bind.
 * bind looks up the three children by id and builds the binding only once all of them exist, so
 * callers can use the public fields without null checks.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTopChangesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView changesList;

  @NonNull
  public final TextView emptyStatus;

  @NonNull
  public final Toolbar toolbar;

  private FragTopChangesBinding(@NonNull RelativeLayout rootView, @NonNull ListView changesList,
      @NonNull TextView emptyStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changesList = changesList;
    this.emptyStatus = emptyStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTopChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTopChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_top_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTopChangesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // The order of the lookups matters only for the error. The first missing id among
      // changesList, emptyStatus and toolbar is the one reported, even if several are absent.
      id = R.id.changesList;
      ListView changesList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (changesList == null) {
        break missingId;
      }

      id = R.id.emptyStatus;
      TextView emptyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a RelativeLayout
      // therefore fails here with ClassCastException, even after all its children were found.
      return new FragTopChangesBinding((RelativeLayout) rootView, changesList, emptyStatus, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
