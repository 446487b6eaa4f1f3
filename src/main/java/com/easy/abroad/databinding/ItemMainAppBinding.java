/*
 * Binds item_main_app. The inflated ConstraintLayout root is searched for six children, including
 * an AppStatusView and an AppCompatImageView, and bind returns them with the root as one holder
 * with final fields. The order of lookups decides which id is reported when several are missing,
 * since only the first failure is seen.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppStatusView;

public final class ItemMainAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final ImageView imgDownloadIcon;

  @NonNull
  public final AppCompatImageView ivAppDisable;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvAppSubtitle;

  @NonNull
  public final TextView tvName;

  private ItemMainAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppStatusView appStatusView, @NonNull ImageView imgDownloadIcon,
      @NonNull AppCompatImageView ivAppDisable, @NonNull ImageView ivChecked,
      @NonNull TextView tvAppSubtitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.imgDownloadIcon = imgDownloadIcon;
    this.ivAppDisable = ivAppDisable;
    this.ivChecked = ivChecked;
    this.tvAppSubtitle = tvAppSubtitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root instead of parent, while
    // parent still supplies the layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_main_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainAppBinding bind(@NonNull View rootView) {
    int id;
    // The ids here mix camelCase names such as appStatusView and ivChecked with snake_case names
    // such as img_download_icon and tv_name, while every field uses camelCase. For example, the
    // field tvName maps to the id tv_name.
    missingId: {
      id = R.id.appStatusView;
      AppStatusView appStatusView = ViewBindings.findChildViewById(rootView, id);
      if (appStatusView == null) {
        break missingId;
      }

      id = R.id.img_download_icon;
      ImageView imgDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_app_disable;
      // Declaring AppCompatImageView means the view with this id must be that class or a subclass.
      // Otherwise the assignment throws ClassCastException instead of reporting a missing id.
      AppCompatImageView ivAppDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivAppDisable == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_app_subtitle;
      TextView tvAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMainAppBinding((ConstraintLayout) rootView, appStatusView, imgDownloadIcon,
          ivAppDisable, ivChecked, tvAppSubtitle, tvName);
    }
    // This is reached only through a break. For example, with ivChecked absent but the first three
    // views found, id equals R.id.ivChecked and the message ends with id/ivChecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
