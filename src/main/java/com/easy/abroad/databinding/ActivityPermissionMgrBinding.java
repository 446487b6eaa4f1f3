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
  public final ImageView b;

  @NonNull
  public final SwitchCompat d;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView j;

  @NonNull
  public final ImageView c;

  @NonNull
  public final View k;

  private ActivityPermissionMgrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView b, @NonNull SwitchCompat d, @NonNull TextView i, @NonNull TextView q, @NonNull TextView w, @NonNull TextView t, @NonNull TextView n, @NonNull TextView j, @NonNull ImageView c, @NonNull View k) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.i = i;
    this.q = q;
    this.w = w;
    this.t = t;
    this.n = n;
    this.j = j;
    this.c = c;
    this.k = k;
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
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.switch_keep_alive;
      SwitchCompat d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_location_on;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_phone_on;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_storage_on;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_sms_on;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_opt_battery_on;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_permission_mgr_notification;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.iv_permission_mgr_notification_on;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.line_permission_mgr_notification;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      return new ActivityPermissionMgrBinding((ConstraintLayout) rootView, b, d, i, q, w, t, n, j, c, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
