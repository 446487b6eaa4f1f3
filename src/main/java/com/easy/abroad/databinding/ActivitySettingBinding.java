/*
 * Gathers the views of the activity_setting layout into one object with final, typed fields: four
 * ConstraintLayout rows, four CommonSwitchWidget views, a TitleBar and thirteen TextViews. Both
 * inflate overloads end in bind. bind searches the root's descendants for twenty-two ids in a
 * fixed order and stops at the first one it cannot find, turning that id into a readable resource
 * name for the exception. After bind returns, every field is non-null and points into the single
 * view tree held by rootView.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.CommonSwitchWidget;
import com.easy.abroad.view.TitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts it rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind requires each of the four rows, so removing one from the layout makes bind throw for
   * every root inflated from it.
   */
  @NonNull
  public final ConstraintLayout constraintClearAppProgress;

  @NonNull
  public final ConstraintLayout constraintDeskStyle;

  @NonNull
  public final ConstraintLayout constraintGpAccounts;

  @NonNull
  public final ConstraintLayout constraintHideServiceApp;

  /**
   * bind takes these from the generic return of findChildViewById. A view that has one of these
   * ids but a different class therefore fails with ClassCastException at the assignment in bind,
   * not with the missing-view message.
   */
  @NonNull
  public final CommonSwitchWidget switchAppBanner;

  @NonNull
  public final CommonSwitchWidget switchAppHideUninstall;

  @NonNull
  public final CommonSwitchWidget switchAppRecommend;

  @NonNull
  public final CommonSwitchWidget switchWifiUpgrade;

  @NonNull
  public final TitleBar titleBar;

  /**
   * All thirteen TextView fields are required the same way as the rows and switches above.
   */
  @NonNull
  public final TextView tvAppSettings;

  @NonNull
  public final TextView tvDeskHint;

  @NonNull
  public final TextView tvGpHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInstallComponent;

  @NonNull
  public final TextView tvMyGpaccount;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvSetDeskStyle;

  @NonNull
  public final TextView tvShowServiceAppHint;

  @NonNull
  public final TextView tvShowServiceAppTitle;

  @NonNull
  public final TextView tvStartClearProgress;

  @NonNull
  public final TextView tvStartShowServiceApp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type, so reordering them here without changing the call in bind would
   * silently swap views without any compile error.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintClearAppProgress,
      @NonNull ConstraintLayout constraintDeskStyle,
      @NonNull ConstraintLayout constraintGpAccounts,
      @NonNull ConstraintLayout constraintHideServiceApp,
      @NonNull CommonSwitchWidget switchAppBanner, @NonNull CommonSwitchWidget switchAppHideUninstall,
      @NonNull CommonSwitchWidget switchAppRecommend,
      @NonNull CommonSwitchWidget switchWifiUpgrade, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppSettings, @NonNull TextView tvDeskHint, @NonNull TextView tvGpHint,
      @NonNull TextView tvHint, @NonNull TextView tvInstallComponent,
      @NonNull TextView tvMyGpaccount, @NonNull TextView tvPermission,
      @NonNull TextView tvSetDeskStyle, @NonNull TextView tvShowServiceAppHint,
      @NonNull TextView tvShowServiceAppTitle, @NonNull TextView tvStartClearProgress,
      @NonNull TextView tvStartShowServiceApp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintClearAppProgress = constraintClearAppProgress;
    this.constraintDeskStyle = constraintDeskStyle;
    this.constraintGpAccounts = constraintGpAccounts;
    this.constraintHideServiceApp = constraintHideServiceApp;
    this.switchAppBanner = switchAppBanner;
    this.switchAppHideUninstall = switchAppHideUninstall;
    this.switchAppRecommend = switchAppRecommend;
    this.switchWifiUpgrade = switchWifiUpgrade;
    this.titleBar = titleBar;
    this.tvAppSettings = tvAppSettings;
    this.tvDeskHint = tvDeskHint;
    this.tvGpHint = tvGpHint;
    this.tvHint = tvHint;
    this.tvInstallComponent = tvInstallComponent;
    this.tvMyGpaccount = tvMyGpaccount;
    this.tvPermission = tvPermission;
    this.tvSetDeskStyle = tvSetDeskStyle;
    this.tvShowServiceAppHint = tvShowServiceAppHint;
    this.tvShowServiceAppTitle = tvShowServiceAppTitle;
    this.tvStartClearProgress = tvStartClearProgress;
    this.tvStartShowServiceApp = tvStartShowServiceApp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching happens below, so bind still
    // receives the layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. If switch_app_banner and
      // tv_title were both absent, only switch_app_banner would be named, and no view after it
      // would be searched.
      id = R.id.constraint_clear_app_progress;
      ConstraintLayout constraintClearAppProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintClearAppProgress == null) {
        break missingId;
      }

      id = R.id.constraint_desk_style;
      ConstraintLayout constraintDeskStyle = ViewBindings.findChildViewById(rootView, id);
      if (constraintDeskStyle == null) {
        break missingId;
      }

      id = R.id.constraint_gp_accounts;
      ConstraintLayout constraintGpAccounts = ViewBindings.findChildViewById(rootView, id);
      if (constraintGpAccounts == null) {
        break missingId;
      }

      id = R.id.constraint_hide_service_app;
      ConstraintLayout constraintHideServiceApp = ViewBindings.findChildViewById(rootView, id);
      if (constraintHideServiceApp == null) {
        break missingId;
      }

      id = R.id.switch_app_banner;
      CommonSwitchWidget switchAppBanner = ViewBindings.findChildViewById(rootView, id);
      if (switchAppBanner == null) {
        break missingId;
      }

      id = R.id.switch_app_hide_uninstall;
      CommonSwitchWidget switchAppHideUninstall = ViewBindings.findChildViewById(rootView, id);
      if (switchAppHideUninstall == null) {
        break missingId;
      }

      id = R.id.switch_app_recommend;
      CommonSwitchWidget switchAppRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchAppRecommend == null) {
        break missingId;
      }

      id = R.id.switch_wifi_upgrade;
      CommonSwitchWidget switchWifiUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiUpgrade == null) {
        break missingId;
      }

      // The id name title_bar also appears in another layout. Because bind searches only beneath
      // rootView, it cannot pick up the title bar of another screen.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_settings;
      TextView tvAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettings == null) {
        break missingId;
      }

      id = R.id.tv_desk_hint;
      TextView tvDeskHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskHint == null) {
        break missingId;
      }

      id = R.id.tv_gp_hint;
      TextView tvGpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGpHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_install_component;
      TextView tvInstallComponent = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallComponent == null) {
        break missingId;
      }

      id = R.id.tv_my_gpaccount;
      TextView tvMyGpaccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGpaccount == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_set_desk_style;
      TextView tvSetDeskStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDeskStyle == null) {
        break missingId;
      }

      id = R.id.tv_show_service_app_hint;
      TextView tvShowServiceAppHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShowServiceAppHint == null) {
        break missingId;
      }

      id = R.id.tv_show_service_app_title;
      TextView tvShowServiceAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowServiceAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_clear_progress;
      TextView tvStartClearProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartClearProgress == null) {
        break missingId;
      }

      id = R.id.tv_start_show_service_app;
      TextView tvStartShowServiceApp = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShowServiceApp == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, no failure path remains apart from the cast below.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. The root is cast, not searched,
      // so a root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, constraintClearAppProgress,
          constraintDeskStyle, constraintGpAccounts, constraintHideServiceApp, switchAppBanner,
          switchAppHideUninstall, switchAppRecommend, switchWifiUpgrade, titleBar, tvAppSettings,
          tvDeskHint, tvGpHint, tvHint, tvInstallComponent, tvMyGpaccount, tvPermission,
          tvSetDeskStyle, tvShowServiceAppHint, tvShowServiceAppTitle, tvStartClearProgress,
          tvStartShowServiceApp, tvTitle);
    }
    // id holds whichever lookup broke out. getResourceName turns it into a full resource name, for
    // example one ending in id/tv_title when only that view is missing. An id unknown to these
    // Resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
