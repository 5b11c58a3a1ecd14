/*
 * Binds the frag_bin_sectors layout: a ConstraintLayout root with an empty-state text, a
 * SwipeRecyclerView and the project's Toolbar. inflate creates the tree and forwards its root to
 * bind, which looks up the three children by id and constructs the binding only when all are
 * found. A missing child causes a NullPointerException naming its resource.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.welbezo.commonui.androidview.Toolbar;
import ru.welbezo.ui.swipes.SwipeRecyclerView;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBinSectorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyStatus;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragBinSectorsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyStatus,
      @NonNull SwipeRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyStatus = emptyStatus;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBinSectorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBinSectorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_bin_sectors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBinSectorsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // The first null lookup, in the order emptyStatus, recyclerView, toolbar, breaks out with its
    // id kept.
    missingId: {
      id = R.id.emptyStatus;
      TextView emptyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView =
          (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a ConstraintLayout.
      return new FragBinSectorsBinding((ConstraintLayout) rootView, emptyStatus, recyclerView,
          toolbar);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
