package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for activity_permission_mgr.xml.
 */
public final class ActivityPermissionMgrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchCompat switchKeepAlive;

  @NonNull
  public final TextView tvPermissionMgrLocationOn;

  @NonNull
  public final TextView tvPermissionMgrPhoneOn;

  @NonNull
  public final TextView tvPermissionMgrStorageOn;

  @NonNull
  public final TextView tvPermissionMgrSmsOn;

  @NonNull
  public final TextView tvPermissionMgrOptBatteryOn;

  @NonNull
  public final TextView tvPermissionMgrNotification;

  @NonNull
  public final ImageView ivPermissionMgrNotificationOn;

  @NonNull
  public final View linePermissionMgrNotification;

  private ActivityPermissionMgrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull SwitchCompat switchKeepAlive, @NonNull TextView tvPermissionMgrLocationOn, @NonNull TextView tvPermissionMgrPhoneOn, @NonNull TextView tvPermissionMgrStorageOn, @NonNull TextView tvPermissionMgrSmsOn, @NonNull TextView tvPermissionMgrOptBatteryOn, @NonNull TextView tvPermissionMgrNotification, @NonNull ImageView ivPermissionMgrNotificationOn, @NonNull View linePermissionMgrNotification) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchKeepAlive = switchKeepAlive;
    this.tvPermissionMgrLocationOn = tvPermissionMgrLocationOn;
    this.tvPermissionMgrPhoneOn = tvPermissionMgrPhoneOn;
    this.tvPermissionMgrStorageOn = tvPermissionMgrStorageOn;
    this.tvPermissionMgrSmsOn = tvPermissionMgrSmsOn;
    this.tvPermissionMgrOptBatteryOn = tvPermissionMgrOptBatteryOn;
    this.tvPermissionMgrNotification = tvPermissionMgrNotification;
    this.ivPermissionMgrNotificationOn = ivPermissionMgrNotificationOn;
    this.linePermissionMgrNotification = linePermissionMgrNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionMgrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_keep_alive;
      SwitchCompat switchKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (switchKeepAlive == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_location_on;
      TextView tvPermissionMgrLocationOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMgrLocationOn == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_phone_on;
      TextView tvPermissionMgrPhoneOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMgrPhoneOn == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_storage_on;
      TextView tvPermissionMgrStorageOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMgrStorageOn == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_sms_on;
      TextView tvPermissionMgrSmsOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMgrSmsOn == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_opt_battery_on;
      TextView tvPermissionMgrOptBatteryOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMgrOptBatteryOn == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_notification;
      TextView tvPermissionMgrNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionMgrNotification == null) {
        break missingId;
      }

      id = R.id.iv_permission_mgr_notification_on;
      ImageView ivPermissionMgrNotificationOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionMgrNotificationOn == null) {
        break missingId;
      }

      id = R.id.line_permission_mgr_notification;
      View linePermissionMgrNotification = ViewBindings.findChildViewById(rootView, id);
      if (linePermissionMgrNotification == null) {
        break missingId;
      }

      return new ActivityPermissionMgrBinding((ConstraintLayout) rootView, ivBack, switchKeepAlive, tvPermissionMgrLocationOn, tvPermissionMgrPhoneOn, tvPermissionMgrStorageOn, tvPermissionMgrSmsOn, tvPermissionMgrOptBatteryOn, tvPermissionMgrNotification, ivPermissionMgrNotificationOn, linePermissionMgrNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
