/*
 * Binds the view_photo_card layout, a CardView holding a DownloadableImage, a description text and
 * a divider view. inflate creates the tree, and bind checks for divider, image and
 * photo_description in that order. If one is missing, bind throws a NullPointerException with the
 * name of the first missing id. Only when all three are present does it build the binding around
 * the cast CardView root.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.welbezo.ui.view.DownloadableImage;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPhotoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final DownloadableImage image;

  @NonNull
  public final TextView photoDescription;

  private ViewPhotoCardBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull DownloadableImage image, @NonNull TextView photoDescription) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.photoDescription = photoDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View, so no cast can fail for it; any view type under this
      // id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      DownloadableImage image = (DownloadableImage) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The resource id is photo_description in snake case, while the field is photoDescription.
      id = R.id.photo_description;
      TextView photoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoDescription == null) {
        break missingId;
      }

      // The CardView cast runs after all three lookups. A root of another type is therefore
      // reported as a ClassCastException only when every child is present.
      return new ViewPhotoCardBinding((CardView) rootView, divider, image, photoDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
