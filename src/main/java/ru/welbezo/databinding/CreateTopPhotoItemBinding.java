/*
 * Binds the create_top_photo_item layout, whose CardView root holds a divider, a
 * DownloadableImage, a menu icon and an editable text field. inflate creates the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind finds each child by id and builds the
 * binding only when all four exist. A missing child produces a NullPointerException naming its
 * resource id.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.welbezo.ui.view.DownloadableImage;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateTopPhotoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Kept as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DownloadableImage image;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final EditText photoText;

  private CreateTopPhotoItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull DownloadableImage image, @NonNull ImageView menuImage,
      @NonNull EditText photoText) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.menuImage = menuImage;
    this.photoText = photoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateTopPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTopPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the inflater leaves the tree detached; the addView call
    // below does the attaching.
    View root = inflater.inflate(R.layout.create_top_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateTopPhotoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      // Unlike the other lookups, no cast is applied here, so there is no ClassCastException on a
      // type mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      DownloadableImage image = (DownloadableImage) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.menuImage;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.photo_text;
      EditText photoText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (photoText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a CardView.
      return new CreateTopPhotoItemBinding((CardView) rootView, divider, image, menuImage,
          photoText);
    }
    // Runs only after a break, when id holds the first lookup that returned null in the order
    // divider, image, menuImage, photo_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
