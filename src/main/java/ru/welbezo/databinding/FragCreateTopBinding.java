/*
 * Binds the frag_create_top layout: a ConstraintLayout root that is also contentLayout, plus nine
 * children. These cover a title field, sector and grade spinners, a deferred-publishing switch,
 * add, random and save controls, a content container and the project's Toolbar. inflate builds the
 * tree and passes its root to bind, which resolves the children by id one by one and constructs
 * the binding only after all succeed. The first missing child stops the process with a
 * NullPointerException naming it, so later lookups are not attempted.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragCreateTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final SwitchCompat deferredPublishing;

  @NonNull
  public final Spinner gradeSpinner;

  /**
   * A child LinearLayout found by id, distinct from contentLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final Button randomButton;

  /**
   * Same object as rootView, assigned in bind from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final Spinner sectorSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText topTitle;

  /**
   * Parameter order differs from the field declaration order; bind passes its arguments in this
   * constructor's order.
   */
  private FragCreateTopBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull SwitchCompat deferredPublishing, @NonNull Spinner gradeSpinner,
      @NonNull LinearLayout layoutContent, @NonNull Button randomButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView saveButton,
      @NonNull Spinner sectorSpinner, @NonNull Toolbar toolbar, @NonNull EditText topTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.deferredPublishing = deferredPublishing;
    this.gradeSpinner = gradeSpinner;
    this.layoutContent = layoutContent;
    this.randomButton = randomButton;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.sectorSpinner = sectorSpinner;
    this.toolbar = toolbar;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreateTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView below performs any attach, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.frag_create_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreateTopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Lookups follow the order below. For example, if add_button and deferred_publishing exist but
    // grade_spinner does not, id is R.id.grade_spinner when the block is left, and the message
    // names it.
    missingId: {
      id = R.id.add_button;
      Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.deferred_publishing;
      // If the view under this id is not a SwitchCompat, the cast throws ClassCastException rather
      // than reaching the missing-view path.
      SwitchCompat deferredPublishing = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (deferredPublishing == null) {
        break missingId;
      }

      id = R.id.grade_spinner;
      Spinner gradeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (gradeSpinner == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.random_button;
      Button randomButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot trigger a break; the cast fails if the
      // root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.saveButton;
      // Typed as ImageView, so any ImageView subclass under this id passes the cast.
      ImageView saveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sectorSpinner;
      Spinner sectorSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (sectorSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_title;
      EditText topTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new FragCreateTopBinding((ConstraintLayout) rootView, addButton, deferredPublishing,
          gradeSpinner, layoutContent, randomButton, contentLayout, saveButton, sectorSpinner,
          toolbar, topTitle);
    }
    // Only reachable through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
