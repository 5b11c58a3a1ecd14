/*
 * Wraps the frag_tab_bar layout. The inflate methods build the view tree from that layout and hand
 * its root to bind. bind looks up the content frame, the bottom navigation bar and the divider by
 * id and stores them in final fields. A binding is created only when all three views are found;
 * otherwise bind throws before any object exists, so every public field of a returned instance is
 * non-null.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appContent;

  @NonNull
  public final BottomNavigationView bottombar;

  @NonNull
  public final View bottombarDivider;

  private FragTabBarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appContent,
      @NonNull BottomNavigationView bottombar, @NonNull View bottombarDivider) {
    this.rootView = rootView;
    this.appContent = appContent;
    this.bottombar = bottombar;
    this.bottombarDivider = bottombarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the root; attaching is done by
    // hand below. When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.app_content;
      FrameLayout appContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (appContent == null) {
        break missingId;
      }

      id = R.id.bottombar;
      BottomNavigationView bottombar = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottombar == null) {
        break missingId;
      }

      id = R.id.bottombarDivider;
      View bottombarDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottombarDivider == null) {
        break missingId;
      }

      return new FragTabBarBinding((ConstraintLayout) rootView, appContent, bottombar,
          bottombarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
