/*
 * Binds item_installed_app. inflate builds the view tree, and bind then looks up ten children by
 * id under a ConstraintLayout root and keeps them, with the root, in final fields. The children
 * include the custom XSShapeConstraintLayout and AppStatusView types and a ShapeableImageView.
 * Lookups run in a fixed order and stop at the first id that finds nothing; that id is turned into
 * a resource name for the exception. A bind that returns therefore has every field non-null, which
 * matches the @NonNull annotations on the fields.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.view.AppStatusView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInstalledAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final TextView btnAppSetting;

  @NonNull
  public final XSShapeConstraintLayout btnOpen;

  @NonNull
  public final TextView btnUninstall;

  @NonNull
  public final ShapeableImageView ivAppDeskIcon;

  @NonNull
  public final AppStatusView ivAppIcon;

  @NonNull
  public final FrameLayout ivAppIconLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  private ItemInstalledAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull TextView btnAppSetting,
      @NonNull XSShapeConstraintLayout btnOpen, @NonNull TextView btnUninstall,
      @NonNull ShapeableImageView ivAppDeskIcon, @NonNull AppStatusView ivAppIcon,
      @NonNull FrameLayout ivAppIconLayout, @NonNull ImageView ivArrow,
      @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.bottomActionLayout = bottomActionLayout;
    this.btnAppSetting = btnAppSetting;
    this.btnOpen = btnOpen;
    this.btnUninstall = btnUninstall;
    this.ivAppDeskIcon = ivAppDeskIcon;
    this.ivAppIcon = ivAppIcon;
    this.ivAppIconLayout = ivAppIconLayout;
    this.ivArrow = ivArrow;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalledAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstalledAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root instead of parent,
    // while parent still supplies the layout params. If attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalledAppBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found, not the
    // last one that was.
    int id;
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

      id = R.id.btnOpen;
      // findChildViewById is generic in its return type, so declaring the variable as
      // XSShapeConstraintLayout fixes the expected class. A view with this id of another type
      // fails with ClassCastException here, not with the missing-id error.
      XSShapeConstraintLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      TextView btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.ivAppDeskIcon;
      ShapeableImageView ivAppDeskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppDeskIcon == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppStatusView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivAppIconLayout;
      FrameLayout ivAppIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIconLayout == null) {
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

      id = R.id.tvAppSize;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      // The rootView cast assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new ItemInstalledAppBinding((ConstraintLayout) rootView, bottomActionLayout,
          btnAppSetting, btnOpen, btnUninstall, ivAppDeskIcon, ivAppIcon, ivAppIconLayout, ivArrow,
          tvAppName, tvAppSize);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // btnOpen yields a message ending in id/btnOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
