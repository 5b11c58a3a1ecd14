/*
 * Binds the frag_help layout to its two required child views, content and toolbar, on a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves both IDs
 * and throws with the missing ID's name if either is absent.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

public final class FragHelpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView content;

  public final Toolbar toolbar;

  private FragHelpBinding(ConstraintLayout rootView, TextView content,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragHelpBinding inflate(LayoutInflater inflater) {
    // A null parent gives an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragHelpBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // content is checked before toolbar, so if both are missing only content is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed.
      return new FragHelpBinding((ConstraintLayout) rootView, content, toolbar);
    }
    // The numeric ID becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
