/*
 * Binds the frag_settings layout, a RelativeLayout root, to fifteen required children. Ten of them
 * are SettingsRow views, alongside the toolbar and the user-info views: avatar, chevron, container
 * and full name. inflate creates the tree and passes its root to bind. bind looks up every ID in
 * field order and reaches the private constructor only if all fifteen are found. Because the
 * fields are final and set only there, a returned binding never holds a null view.
 */
package ru.welbezo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welbezo.commonui.androidview.Toolbar;
import ru.welbezo.ui.view.SettingsRow;

import tk.welbezo.R;

public final class FragSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; userInfoContainer is a separate RelativeLayout
   * inside it, not the root.
   */
  private final RelativeLayout rootView;

  public final SettingsRow appVersionRow;

  public final SettingsRow appWebVersion;

  public final SettingsRow defferedTopsRow;

  public final SettingsRow donationRow;

  public final SettingsRow gradesRow;

  public final SettingsRow helpRow;

  public final SettingsRow logoutRow;

  public final SettingsRow myStatsRow;

  public final SettingsRow rateAppRow;

  public final Toolbar toolbar;

  public final AppCompatImageView userAvatar;

  public final ImageView userInfoChevron;

  public final RelativeLayout userInfoContainer;

  public final TextView userInfoFullName;

  public final SettingsRow vkGroupRow;

  /**
   * The ten SettingsRow parameters share one type, so swapping two of them would still compile but
   * would put the wrong row in a field; the order must match the argument list in bind.
   */
  private FragSettingsBinding(RelativeLayout rootView,
      SettingsRow appVersionRow, SettingsRow appWebVersion,
      SettingsRow defferedTopsRow, SettingsRow donationRow,
      SettingsRow gradesRow, SettingsRow helpRow,
      SettingsRow logoutRow, SettingsRow myStatsRow,
      SettingsRow rateAppRow, Toolbar toolbar,
      AppCompatImageView userAvatar, ImageView userInfoChevron,
      RelativeLayout userInfoContainer, TextView userInfoFullName,
      SettingsRow vkGroupRow) {
    this.rootView = rootView;
    this.appVersionRow = appVersionRow;
    this.appWebVersion = appWebVersion;
    this.defferedTopsRow = defferedTopsRow;
    this.donationRow = donationRow;
    this.gradesRow = gradesRow;
    this.helpRow = helpRow;
    this.logoutRow = logoutRow;
    this.myStatsRow = myStatsRow;
    this.rateAppRow = rateAppRow;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userInfoChevron = userInfoChevron;
    this.userInfoContainer = userInfoContainer;
    this.userInfoFullName = userInfoFullName;
    this.vkGroupRow = vkGroupRow;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSettingsBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; addView below does the attaching
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSettingsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Fifteen lookups run in sequence, and the first null exits the block. If vkGroupRow, the
    // last, is missing, all fourteen earlier lookups have already succeeded and vkGroupRow is the
    // ID reported. If appVersionRow is missing, nothing else is checked.
    missingId: {
      id = R.id.appVersionRow;
      SettingsRow appVersionRow = ViewBindings.findChildViewById(rootView, id);
      if (appVersionRow == null) {
        break missingId;
      }

      id = R.id.appWebVersion;
      SettingsRow appWebVersion = ViewBindings.findChildViewById(rootView, id);
      if (appWebVersion == null) {
        break missingId;
      }

      id = R.id.defferedTopsRow;
      SettingsRow defferedTopsRow = ViewBindings.findChildViewById(rootView, id);
      if (defferedTopsRow == null) {
        break missingId;
      }

      id = R.id.donationRow;
      SettingsRow donationRow = ViewBindings.findChildViewById(rootView, id);
      if (donationRow == null) {
        break missingId;
      }

      id = R.id.gradesRow;
      SettingsRow gradesRow = ViewBindings.findChildViewById(rootView, id);
      if (gradesRow == null) {
        break missingId;
      }

      id = R.id.helpRow;
      SettingsRow helpRow = ViewBindings.findChildViewById(rootView, id);
      if (helpRow == null) {
        break missingId;
      }

      id = R.id.logoutRow;
      SettingsRow logoutRow = ViewBindings.findChildViewById(rootView, id);
      if (logoutRow == null) {
        break missingId;
      }

      id = R.id.myStatsRow;
      SettingsRow myStatsRow = ViewBindings.findChildViewById(rootView, id);
      if (myStatsRow == null) {
        break missingId;
      }

      id = R.id.rateAppRow;
      SettingsRow rateAppRow = ViewBindings.findChildViewById(rootView, id);
      if (rateAppRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // Typed as AppCompatImageView, while userInfoChevron below is a plain ImageView; each lookup
      // expects the exact class the layout declares, or a subclass.
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userInfoChevron;
      ImageView userInfoChevron = ViewBindings.findChildViewById(rootView, id);
      if (userInfoChevron == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      // This is a nested container found by ID, distinct from the root passed to bind.
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.userInfoFullName;
      TextView userInfoFullName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoFullName == null) {
        break missingId;
      }

      id = R.id.vkGroupRow;
      SettingsRow vkGroupRow = ViewBindings.findChildViewById(rootView, id);
      if (vkGroupRow == null) {
        break missingId;
      }

      // All fifteen views are passed positionally in field order; the RelativeLayout cast runs
      // only after every lookup succeeded.
      return new FragSettingsBinding((RelativeLayout) rootView, appVersionRow, appWebVersion,
          defferedTopsRow, donationRow, gradesRow, helpRow, logoutRow, myStatsRow, rateAppRow,
          toolbar, userAvatar, userInfoChevron, userInfoContainer, userInfoFullName, vkGroupRow);
    }
    // The missing ID is converted to its resource name so the message points to the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
