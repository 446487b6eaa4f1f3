/*
 * Binds the views of the activity_app_settings layout, whose root is a LinearLayout, to typed
 * final fields. The inflate methods inflate the layout and pass the result to bind, and callers
 * may also call bind on a root inflated elsewhere. bind looks up twenty-five child ids in a fixed
 * order and hands them, with the root, to the private constructor. The first lookup that returns
 * null stops the sequence, and bind throws a NullPointerException naming that id, so a binding
 * that is returned has all twenty-six fields set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Fields are assigned once in the private constructor, and bind is the only caller of that
 * constructor.
 */
public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it with that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppPermission;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeableImageView sivAppSettingsIcon;

  /**
   * A Space view, bound like the others, so its absence from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final SwitchCompat swcAppSettingsClean;

  @NonNull
  public final SwitchCompat swcAppSettingsNotify;

  @NonNull
  public final TextView tvAppSettingsClean;

  @NonNull
  public final TextView tvAppSettingsName;

  @NonNull
  public final TextView tvAppSettingsNotify;

  @NonNull
  public final TextView tvAppSettingsStorageApp;

  @NonNull
  public final TextView tvAppSettingsStorageAppTitle;

  @NonNull
  public final TextView tvAppSettingsStorageClean;

  @NonNull
  public final TextView tvAppSettingsStorageData;

  @NonNull
  public final TextView tvAppSettingsStorageDataTitle;

  @NonNull
  public final TextView tvAppSettingsStorageTitle;

  @NonNull
  public final TextView tvAppSettingsStorageTotal;

  @NonNull
  public final TextView tvAppSettingsStorageTotalTitle;

  @NonNull
  public final TextView tvNewVersionName;

  @NonNull
  public final TextView tvOldVersionName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The dividers and the storage background are typed as plain View, so any view class with these
   * ids satisfies bind.
   */
  @NonNull
  public final View vAppSettingsDivide1;

  @NonNull
  public final View vAppSettingsDivide2;

  @NonNull
  public final View vAppSettingsDivide3;

  @NonNull
  public final View vAppSettingsStorageBg;

  /**
   * Takes the root plus twenty-five children, in the same order as the fields. Swapping two
   * arguments of the same type, such as two TextViews, would compile and bind the wrong view.
   */
  private ActivityAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppPermission, @NonNull ProgressBar progressBar,
      @NonNull ShapeableImageView sivAppSettingsIcon, @NonNull Space space1,
      @NonNull SwitchCompat swcAppSettingsClean, @NonNull SwitchCompat swcAppSettingsNotify,
      @NonNull TextView tvAppSettingsClean, @NonNull TextView tvAppSettingsName,
      @NonNull TextView tvAppSettingsNotify, @NonNull TextView tvAppSettingsStorageApp,
      @NonNull TextView tvAppSettingsStorageAppTitle, @NonNull TextView tvAppSettingsStorageClean,
      @NonNull TextView tvAppSettingsStorageData,
      @NonNull TextView tvAppSettingsStorageDataTitle, @NonNull TextView tvAppSettingsStorageTitle,
      @NonNull TextView tvAppSettingsStorageTotal,
      @NonNull TextView tvAppSettingsStorageTotalTitle, @NonNull TextView tvNewVersionName,
      @NonNull TextView tvOldVersionName, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View vAppSettingsDivide1, @NonNull View vAppSettingsDivide2,
      @NonNull View vAppSettingsDivide3, @NonNull View vAppSettingsStorageBg) {
    this.rootView = rootView;
    this.llAppPermission = llAppPermission;
    this.progressBar = progressBar;
    this.sivAppSettingsIcon = sivAppSettingsIcon;
    this.space1 = space1;
    this.swcAppSettingsClean = swcAppSettingsClean;
    this.swcAppSettingsNotify = swcAppSettingsNotify;
    this.tvAppSettingsClean = tvAppSettingsClean;
    this.tvAppSettingsName = tvAppSettingsName;
    this.tvAppSettingsNotify = tvAppSettingsNotify;
    this.tvAppSettingsStorageApp = tvAppSettingsStorageApp;
    this.tvAppSettingsStorageAppTitle = tvAppSettingsStorageAppTitle;
    this.tvAppSettingsStorageClean = tvAppSettingsStorageClean;
    this.tvAppSettingsStorageData = tvAppSettingsStorageData;
    this.tvAppSettingsStorageDataTitle = tvAppSettingsStorageDataTitle;
    this.tvAppSettingsStorageTitle = tvAppSettingsStorageTitle;
    this.tvAppSettingsStorageTotal = tvAppSettingsStorageTotal;
    this.tvAppSettingsStorageTotalTitle = tvAppSettingsStorageTotalTitle;
    this.tvNewVersionName = tvNewVersionName;
    this.tvOldVersionName = tvOldVersionName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vAppSettingsDivide1 = vAppSettingsDivide1;
    this.vAppSettingsDivide2 = vAppSettingsDivide2;
    this.vAppSettingsDivide3 = vAppSettingsDivide3;
    this.vAppSettingsStorageBg = vAppSettingsStorageBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Return type narrowed to LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached below by addView. So
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each null result breaks out of this block to the throw below, with id left at the view that
    // was missing. Lookups go from ll_app_permission to v_app_settings_storage_bg. If, for
    // example, progress_bar and tv_status are both absent, the message names progress_bar, because
    // it is checked first.
    missingId: {
      id = R.id.ll_app_permission;
      LinearLayout llAppPermission = ViewBindings.findChildViewById(rootView, id);
      if (llAppPermission == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.siv_app_settings_icon;
      // The view with this id must be a ShapeableImageView for the typed assignment to hold.
      ShapeableImageView sivAppSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivAppSettingsIcon == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.swc_app_settings_clean;
      // Both switches are SwitchCompat, so plain Switch widgets with these ids would not match the
      // declared type.
      SwitchCompat swcAppSettingsClean = ViewBindings.findChildViewById(rootView, id);
      if (swcAppSettingsClean == null) {
        break missingId;
      }

      id = R.id.swc_app_settings_notify;
      SwitchCompat swcAppSettingsNotify = ViewBindings.findChildViewById(rootView, id);
      if (swcAppSettingsNotify == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_clean;
      TextView tvAppSettingsClean = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsClean == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_name;
      TextView tvAppSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsName == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_notify;
      TextView tvAppSettingsNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsNotify == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_app;
      TextView tvAppSettingsStorageApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageApp == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_app_title;
      TextView tvAppSettingsStorageAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_clean;
      TextView tvAppSettingsStorageClean = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageClean == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_data;
      TextView tvAppSettingsStorageData = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageData == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_data_title;
      TextView tvAppSettingsStorageDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_title;
      TextView tvAppSettingsStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_total;
      TextView tvAppSettingsStorageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageTotal == null) {
        break missingId;
      }

      id = R.id.tv_app_settings_storage_total_title;
      TextView tvAppSettingsStorageTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettingsStorageTotalTitle == null) {
        break missingId;
      }

      // The two version-name views have ids in mixed case, and their field names are the
      // camel-case form of those ids.
      id = R.id.tv_new_versionName;
      TextView tvNewVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionName == null) {
        break missingId;
      }

      id = R.id.tv_old_versionName;
      TextView tvOldVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVersionName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up as plain View, so only the id's presence is checked, not its class.
      id = R.id.v_app_settings_divide_1;
      View vAppSettingsDivide1 = ViewBindings.findChildViewById(rootView, id);
      if (vAppSettingsDivide1 == null) {
        break missingId;
      }

      id = R.id.v_app_settings_divide_2;
      View vAppSettingsDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (vAppSettingsDivide2 == null) {
        break missingId;
      }

      id = R.id.v_app_settings_divide_3;
      View vAppSettingsDivide3 = ViewBindings.findChildViewById(rootView, id);
      if (vAppSettingsDivide3 == null) {
        break missingId;
      }

      id = R.id.v_app_settings_storage_bg;
      View vAppSettingsStorageBg = ViewBindings.findChildViewById(rootView, id);
      if (vAppSettingsStorageBg == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ActivityAppSettingsBinding((LinearLayout) rootView, llAppPermission, progressBar,
          sivAppSettingsIcon, space1, swcAppSettingsClean, swcAppSettingsNotify, tvAppSettingsClean,
          tvAppSettingsName, tvAppSettingsNotify, tvAppSettingsStorageApp,
          tvAppSettingsStorageAppTitle, tvAppSettingsStorageClean, tvAppSettingsStorageData,
          tvAppSettingsStorageDataTitle, tvAppSettingsStorageTitle, tvAppSettingsStorageTotal,
          tvAppSettingsStorageTotalTitle, tvNewVersionName, tvOldVersionName, tvStatus, tvTitle,
          vAppSettingsDivide1, vAppSettingsDivide2, vAppSettingsDivide3, vAppSettingsStorageBg);
    }
    // Resolves the failing int id to its package:type/entry name so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
