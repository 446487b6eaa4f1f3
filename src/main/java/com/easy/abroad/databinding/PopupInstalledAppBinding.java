/*
 * Binds popup_installed_app, whose root is a HorizontalScrollView holding ten TextView menu
 * entries such as detail, download, share, uninstall and upgrade. Callers inflate through either
 * inflate overload or wrap an existing tree with bind; both paths end in bind. bind looks up all
 * ten ids in declaration order and builds a holder of final references. getRoot returns the scroll
 * view typed as such, so callers need no cast.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupInstalledAppBinding implements ViewBinding {
  /**
   * Typed as HorizontalScrollView, unlike the ConstraintLayout roots of the other popup bindings;
   * bind casts to this type, so the layout root must stay a HorizontalScrollView.
   */
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final TextView tvAppMenuDetail;

  @NonNull
  public final TextView tvAppMenuDownload;

  @NonNull
  public final TextView tvAppMenuHide;

  @NonNull
  public final TextView tvAppMenuNotInterested;

  @NonNull
  public final TextView tvAppMenuSettings;

  @NonNull
  public final TextView tvAppMenuShare;

  @NonNull
  public final TextView tvAppMenuShortcut;

  @NonNull
  public final TextView tvAppMenuStopDownload;

  @NonNull
  public final TextView tvAppMenuUninstall;

  @NonNull
  public final TextView tvAppMenuUpgrade;

  /**
   * Private: instances come only from bind, after every one of the ten views has been found, so no
   * field is ever null.
   */
  private PopupInstalledAppBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView tvAppMenuDetail, @NonNull TextView tvAppMenuDownload,
      @NonNull TextView tvAppMenuHide, @NonNull TextView tvAppMenuNotInterested,
      @NonNull TextView tvAppMenuSettings, @NonNull TextView tvAppMenuShare,
      @NonNull TextView tvAppMenuShortcut, @NonNull TextView tvAppMenuStopDownload,
      @NonNull TextView tvAppMenuUninstall, @NonNull TextView tvAppMenuUpgrade) {
    this.rootView = rootView;
    this.tvAppMenuDetail = tvAppMenuDetail;
    this.tvAppMenuDownload = tvAppMenuDownload;
    this.tvAppMenuHide = tvAppMenuHide;
    this.tvAppMenuNotInterested = tvAppMenuNotInterested;
    this.tvAppMenuSettings = tvAppMenuSettings;
    this.tvAppMenuShare = tvAppMenuShare;
    this.tvAppMenuShortcut = tvAppMenuShortcut;
    this.tvAppMenuStopDownload = tvAppMenuStopDownload;
    this.tvAppMenuUninstall = tvAppMenuUninstall;
    this.tvAppMenuUpgrade = tvAppMenuUpgrade;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInstalledAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: inflates without a parent, so the root gets no parent-derived layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInstalledAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, only when attachToParent is true, and
    // the bound object is built the same way in both cases.
    View root = inflater.inflate(R.layout.popup_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInstalledAppBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break exits this block the throw below
    // reports that id; with ten checks, a layout missing both the share and upgrade entries
    // reports only share, the earlier one.
    missingId: {
      id = R.id.tv_app_menu_detail;
      TextView tvAppMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuDetail == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_download;
      TextView tvAppMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuDownload == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_hide;
      TextView tvAppMenuHide = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuHide == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_not_interested;
      TextView tvAppMenuNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuNotInterested == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_settings;
      TextView tvAppMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuSettings == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_share;
      TextView tvAppMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuShare == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_shortcut;
      TextView tvAppMenuShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuShortcut == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_stop_download;
      TextView tvAppMenuStopDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuStopDownload == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_uninstall;
      TextView tvAppMenuUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuUninstall == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_upgrade;
      TextView tvAppMenuUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuUpgrade == null) {
        break missingId;
      }

      // The cast to HorizontalScrollView is not checked until here, after all ten lookups have
      // succeeded.
      return new PopupInstalledAppBinding((HorizontalScrollView) rootView, tvAppMenuDetail,
          tvAppMenuDownload, tvAppMenuHide, tvAppMenuNotInterested, tvAppMenuSettings, tvAppMenuShare,
          tvAppMenuShortcut, tvAppMenuStopDownload, tvAppMenuUninstall, tvAppMenuUpgrade);
    }
    // Resolves the failing int id to its full resource name so the NullPointerException message
    // identifies the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
