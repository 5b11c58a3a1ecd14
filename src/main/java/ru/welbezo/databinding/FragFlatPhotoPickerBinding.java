/*
 * Binds the frag_flat_photo_picker layout, whose root is a ConstraintLayout, to five typed child
 * views. inflate creates the tree and delegates to bind. bind resolves the children in field order
 * and builds the binding only when all are present. The fields are final and set only by the
 * private constructor, so a returned binding never holds a null view.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;

import tk.welbezo.R;

public final class FragFlatPhotoPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final ImageView addButton;

  public final LinearLayout insufficientPermissionsContainer;

  public final Button openPermissionSettingsButton;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private FragFlatPhotoPickerBinding(ConstraintLayout rootView,
      ImageView addButton,
      LinearLayout insufficientPermissionsContainer,
      Button openPermissionSettingsButton, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.insufficientPermissionsContainer = insufficientPermissionsContainer;
    this.openPermissionSettingsButton = openPermissionSettingsButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragFlatPhotoPickerBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragFlatPhotoPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, because attach is false; addView
    // below attaches it and fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.frag_flat_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFlatPhotoPickerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups stop at the first missing view. With addButton present but
    // insufficientPermissionsContainer absent, the block exits on the second check, and the
    // message names insufficientPermissionsContainer while the remaining three IDs go unchecked.
    missingId: {
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.insufficientPermissionsContainer;
      LinearLayout insufficientPermissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (insufficientPermissionsContainer == null) {
        break missingId;
      }

      id = R.id.openPermissionSettingsButton;
      // Typed as Button, so the view under this ID must be a Button or a subclass for the
      // assignment to succeed at runtime.
      Button openPermissionSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openPermissionSettingsButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor arguments are positional and must stay in field order; the root cast runs only
      // after all five lookups pass.
      return new FragFlatPhotoPickerBinding((ConstraintLayout) rootView, addButton,
          insufficientPermissionsContainer, openPermissionSettingsButton, recyclerView, toolbar);
    }
    // The missing ID is rendered as its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
