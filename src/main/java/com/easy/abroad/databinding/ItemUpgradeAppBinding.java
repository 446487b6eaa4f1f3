/*
 * Binds the upgrade-item layout to typed fields: inflate builds the view tree from the layout
 * resource, and bind looks up nine required children beneath the root. bind then hands them, with
 * the root, to the private constructor. Both inflate overloads funnel into bind, so the same
 * lookup rules and the same error apply whether the tree was inflated here or elsewhere. The
 * resulting object only holds final references and does no work after construction.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSDownloadButton;
import com.easy.abroad.view.AppStatusView;

public final class ItemUpgradeAppBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind casts it to ConstraintLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final TextView btnAppSetting;

  @NonNull
  public final TextView btnUninstall;

  @NonNull
  public final XSDownloadButton btnUpgrade;

  @NonNull
  public final AppStatusView ivAppIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppNewVersion;

  @NonNull
  public final TextView tvAppOldVersion;

  private ItemUpgradeAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull TextView btnAppSetting,
      @NonNull TextView btnUninstall, @NonNull XSDownloadButton btnUpgrade,
      @NonNull AppStatusView ivAppIcon, @NonNull ImageView ivArrow, @NonNull TextView tvAppName,
      @NonNull TextView tvAppNewVersion, @NonNull TextView tvAppOldVersion) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.btnAppSetting = btnAppSetting;
    this.btnUninstall = btnUninstall;
    this.btnUpgrade = btnUpgrade;
    this.ivAppIcon = ivAppIcon;
    this.ivArrow = ivArrow;
    this.tvAppName = tvAppName;
    this.tvAppNewVersion = tvAppNewVersion;
    this.tvAppOldVersion = tvAppOldVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout params, while attaching is
    // done separately below; when attachToParent is true the parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_upgrade_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeAppBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in a fixed order and the block exits at the first null; for example, if
    // tvAppName, the seventh of nine, is absent, id holds R.id.tvAppName and the last two children
    // are never searched.
    missingId: {
      id = R.id.bottomActionLayout;
      ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.btnAppSetting;
      TextView btnAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnAppSetting == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      TextView btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      XSDownloadButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppStatusView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppNewVersion;
      TextView tvAppNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNewVersion == null) {
        break missingId;
      }

      id = R.id.tvAppOldVersion;
      TextView tvAppOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppOldVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, and the root cast happens only here, so
      // a missing child is reported even when the root type is also wrong.
      return new ItemUpgradeAppBinding((ConstraintLayout) rootView, bottomActionLayout,
          btnAppSetting, btnUninstall, btnUpgrade, ivAppIcon, ivArrow, tvAppName, tvAppNewVersion,
          tvAppOldVersion);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // child the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
