/*
 * Binds the sort_spinner_item layout, whose root is itself a CheckedTextView with no children to
 * look up. inflate passes that root to bind, which only checks it for null and wraps it.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.welbezo.R;

import androidx.viewbinding.ViewBinding;

public final class SortSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private SortSpinnerItemBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSpinnerItemBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, Java callers can pass null here. A null is rejected with
    // the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SortSpinnerItemBinding((CheckedTextView) rootView);
  }
}
