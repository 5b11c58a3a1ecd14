/*
 * Binds the frag_tops_list layout, which combines a toolbar, a search box with its input and two
 * icons, three image buttons, a pull-to-refresh container, an empty-state text and a
 * SwipeRecyclerView list. inflate creates the tree, and bind resolves all eleven children by id in
 * field order. bind gives up at the first child that is absent and reports it by resource name.
 * Construction happens only after every lookup succeeds, so each public field of a returned
 * binding refers to a view of its declared type, and getRoot returns the ConstraintLayout root.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.welbezo.commonui.androidview.Toolbar;
import ru.welbezo.ui.swipes.SwipeRecyclerView;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTopsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTopButton;

  @NonNull
  public final TextView emptyStatus;

  @NonNull
  public final ImageView moreButton;

  /**
   * Declared as SwipeRefreshLayout, so the view with id refresh must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final FrameLayout searchBox;

  @NonNull
  public final ImageView searchBoxIconClose;

  @NonNull
  public final ImageView searchBoxIconSearch;

  @NonNull
  public final EditText searchBoxInput;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRecyclerView topsRecyclerView;

  private FragTopsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addTopButton,
      @NonNull TextView emptyStatus, @NonNull ImageView moreButton,
      @NonNull SwipeRefreshLayout refresh, @NonNull FrameLayout searchBox,
      @NonNull ImageView searchBoxIconClose, @NonNull ImageView searchBoxIconSearch,
      @NonNull EditText searchBoxInput, @NonNull ImageView searchButton,
      @NonNull Toolbar toolbar, @NonNull SwipeRecyclerView topsRecyclerView) {
    this.rootView = rootView;
    this.addTopButton = addTopButton;
    this.emptyStatus = emptyStatus;
    this.moreButton = moreButton;
    this.refresh = refresh;
    this.searchBox = searchBox;
    this.searchBoxIconClose = searchBoxIconClose;
    this.searchBoxIconSearch = searchBoxIconSearch;
    this.searchBoxInput = searchBoxInput;
    this.searchButton = searchButton;
    this.toolbar = toolbar;
    this.topsRecyclerView = topsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTopsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element have no container to build params
    // from. Use the three-argument overload when the root will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTopsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_tops_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTopsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.addTopButton;
      ImageView addTopButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addTopButton == null) {
        break missingId;
      }

      id = R.id.emptyStatus;
      TextView emptyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStatus == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.refresh;
      // findChildViewById searches the root's descendants, so refresh may sit at any depth below
      // the root. A view of the wrong class under this id throws ClassCastException rather than
      // being skipped.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.searchBox;
      FrameLayout searchBox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchBoxIconClose;
      ImageView searchBoxIconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBoxIconClose == null) {
        break missingId;
      }

      id = R.id.searchBoxIconSearch;
      ImageView searchBoxIconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBoxIconSearch == null) {
        break missingId;
      }

      id = R.id.searchBoxInput;
      EditText searchBoxInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchBoxInput == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topsRecyclerView;
      SwipeRecyclerView topsRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topsRecyclerView == null) {
        break missingId;
      }

      // All eleven references are passed in field order. The constructor only stores them, so the
      // binding holds the views as they were found at bind time.
      return new FragTopsListBinding((ConstraintLayout) rootView, addTopButton, emptyStatus,
          moreButton, refresh, searchBox, searchBoxIconClose, searchBoxIconSearch, searchBoxInput,
          searchButton, toolbar, topsRecyclerView);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, the
    // message ends in id/searchBoxInput when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
