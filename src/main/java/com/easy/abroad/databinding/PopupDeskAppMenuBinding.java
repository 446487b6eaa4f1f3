/*
 * Gives typed access to popup_desk_app_menu: two ConstraintLayout containers and ten
 * AppCompatTextViews under a ConstraintLayout root. inflate creates that tree and passes its root
 * to bind. bind finds the twelve children by ID one after another, then either builds the binding
 * from them or throws, naming the first ID it could not find. Every field is final and set only in
 * the private constructor, so a binding's view references never change after bind returns.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupDeskAppMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two containers are looked up before the text views, so a layout that lacks either one
   * fails on it even if every text view exists.
   */
  @NonNull
  public final ConstraintLayout deskDialogBottom;

  @NonNull
  public final ConstraintLayout deskDialogTop;

  @NonNull
  public final AppCompatTextView tvAppMenuDetail;

  @NonNull
  public final AppCompatTextView tvAppMenuDownload;

  @NonNull
  public final AppCompatTextView tvAppMenuHide;

  @NonNull
  public final AppCompatTextView tvAppMenuNotInterested;

  @NonNull
  public final AppCompatTextView tvAppMenuSettings;

  @NonNull
  public final AppCompatTextView tvAppMenuShare;

  @NonNull
  public final AppCompatTextView tvAppMenuShortcut;

  @NonNull
  public final AppCompatTextView tvAppMenuStopDownload;

  @NonNull
  public final AppCompatTextView tvAppMenuUninstall;

  @NonNull
  public final AppCompatTextView tvAppMenuUpgrade;

  /**
   * Parameter order must match the argument order in bind. With ten AppCompatTextView parameters
   * of the same type, a swap would still compile and put views into the wrong fields.
   */
  private PopupDeskAppMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deskDialogBottom, @NonNull ConstraintLayout deskDialogTop,
      @NonNull AppCompatTextView tvAppMenuDetail, @NonNull AppCompatTextView tvAppMenuDownload,
      @NonNull AppCompatTextView tvAppMenuHide, @NonNull AppCompatTextView tvAppMenuNotInterested,
      @NonNull AppCompatTextView tvAppMenuSettings, @NonNull AppCompatTextView tvAppMenuShare,
      @NonNull AppCompatTextView tvAppMenuShortcut,
      @NonNull AppCompatTextView tvAppMenuStopDownload,
      @NonNull AppCompatTextView tvAppMenuUninstall, @NonNull AppCompatTextView tvAppMenuUpgrade) {
    this.rootView = rootView;
    this.deskDialogBottom = deskDialogBottom;
    this.deskDialogTop = deskDialogTop;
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

  /**
   * Covariant override returning the ConstraintLayout root, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeskAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller attaches getRoot() wherever the popup is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeskAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams. Attach is false so inflate returns this
    // layout's root for bind instead of the parent, and addView attaches it when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_desk_app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeskAppMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id first, so on any break id names exactly the view that was not found.
    missingId: {
      id = R.id.desk_dialog_bottom;
      ConstraintLayout deskDialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (deskDialogBottom == null) {
        break missingId;
      }

      id = R.id.desk_dialog_top;
      ConstraintLayout deskDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (deskDialogTop == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_detail;
      // The generic return is cast to the declared type. A view under this ID that is not an
      // AppCompatTextView throws ClassCastException here instead of reaching the missing-ID path.
      AppCompatTextView tvAppMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuDetail == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_download;
      AppCompatTextView tvAppMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuDownload == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_hide;
      AppCompatTextView tvAppMenuHide = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuHide == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_not_interested;
      AppCompatTextView tvAppMenuNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuNotInterested == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_settings;
      AppCompatTextView tvAppMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuSettings == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_share;
      AppCompatTextView tvAppMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuShare == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_shortcut;
      AppCompatTextView tvAppMenuShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuShortcut == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_stop_download;
      AppCompatTextView tvAppMenuStopDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuStopDownload == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_uninstall;
      AppCompatTextView tvAppMenuUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuUninstall == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_upgrade;
      AppCompatTextView tvAppMenuUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuUpgrade == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast assumes a ConstraintLayout
      // and throws ClassCastException for any other view type.
      return new PopupDeskAppMenuBinding((ConstraintLayout) rootView, deskDialogBottom,
          deskDialogTop, tvAppMenuDetail, tvAppMenuDownload, tvAppMenuHide, tvAppMenuNotInterested,
          tvAppMenuSettings, tvAppMenuShare, tvAppMenuShortcut, tvAppMenuStopDownload,
          tvAppMenuUninstall, tvAppMenuUpgrade);
    }
    // For example, if every view up to tv_app_menu_shortcut is found but tv_app_menu_stop_download
    // is not, id holds R.id.tv_app_menu_stop_download. The uninstall and upgrade views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
