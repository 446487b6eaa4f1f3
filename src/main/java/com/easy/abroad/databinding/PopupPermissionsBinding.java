/*
 * Holds typed references to the views of the popup_permissions layout: a ConstraintLayout root, a
 * close image, two text views and five PermInfoView children. inflate builds the tree from the
 * layout resource and forwards the root to bind. bind looks up every child by id in declaration
 * order and builds the binding only once all are found; otherwise it throws a NullPointerException
 * naming the first missing id. An instance only holds these final view references and keeps no
 * other state.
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
import com.easy.abroad.view.PermInfoView;

public final class PopupPermissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PermInfoView tvBattery;

  @NonNull
  public final PermInfoView tvLocation;

  @NonNull
  public final PermInfoView tvMsg;

  @NonNull
  public final TextView tvRequestPerm;

  @NonNull
  public final PermInfoView tvStorage;

  @NonNull
  public final PermInfoView tvTel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null; the
   * argument order must match the field order given in bind's return statement.
   */
  private PopupPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull PermInfoView tvBattery, @NonNull PermInfoView tvLocation,
      @NonNull PermInfoView tvMsg, @NonNull TextView tvRequestPerm,
      @NonNull PermInfoView tvStorage, @NonNull PermInfoView tvTel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBattery = tvBattery;
    this.tvLocation = tvLocation;
    this.tvMsg = tvMsg;
    this.tvRequestPerm = tvRequestPerm;
    this.tvStorage = tvStorage;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent and without attaching; the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static PopupPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the inflated layout root;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.popup_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissionsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById is generic, so the declared type here decides the cast; a layout element
      // of another class throws ClassCastException at this assignment, not the
      // NullPointerException below.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      PermInfoView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_location;
      PermInfoView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      PermInfoView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_request_perm;
      TextView tvRequestPerm = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPerm == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      PermInfoView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      PermInfoView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all children are found; a missing child is reported first.
      return new PopupPermissionsBinding((ConstraintLayout) rootView, ivClose, tvBattery, tvLocation,
          tvMsg, tvRequestPerm, tvStorage, tvTel, tvTitle);
    }
    // Example: if tv_storage is absent but the views before it exist, id holds R.id.tv_storage
    // here and the message ends with id/tv_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
