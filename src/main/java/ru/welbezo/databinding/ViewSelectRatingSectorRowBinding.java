/*
 * Binds a merge layout. inflate adds the checkbox and sectorName straight into parent and then
 * binds parent itself, so getRoot returns that parent rather than a new view. bind finds the two
 * children by ID and throws if either is absent.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.welbezo.R;

/**
 * Holds the views of the view_select_rating_sector_row layout, a merge layout whose views become
 * children of the SectorRowView it is inflated into.
 */
public final class ViewSelectRatingSectorRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView sectorName;

  private ViewSelectRatingSectorRowBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView sectorName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.sectorName = sectorName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectRatingSectorRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a root to receive its views, so a null parent is
    // refused before inflating, with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_select_rating_sector_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSelectRatingSectorRowBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so the throw after the block names the view that
    // is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.sectorName;
      TextView sectorName = ViewBindings.findChildViewById(rootView, id);
      if (sectorName == null) {
        break missingId;
      }

      return new ViewSelectRatingSectorRowBinding(rootView, checkbox, sectorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
