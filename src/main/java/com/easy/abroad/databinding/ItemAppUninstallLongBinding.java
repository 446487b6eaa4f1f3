/*
 * Wraps the item_app_uninstall_long layout, with a ConstraintLayout root and nine required views
 * grouped as an icon area, a progress indicator and text lines. Both inflate methods route into
 * bind. Bind walks the ids in a fixed order and stops at the first one it cannot find, throwing
 * that view's resource name. The result is an immutable set of references handed to whatever fills
 * in the row. Because every field is required, the layout must keep all nine ids for binding to
 * succeed.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppUninstallLongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id like the others; the icon views are bound separately, so code can reach them
   * without going through this container.
   */
  @NonNull
  public final FrameLayout flIcon;

  /**
   * ivForeground and ivIcon are both ShapeableImageView, so swapping their ids in the layout would
   * not fail binding but would swap which image each field controls.
   */
  @NonNull
  public final ShapeableImageView ivForeground;

  @NonNull
  public final ShapeableImageView ivIcon;

  /**
   * Typed as ImageView, not ProgressBar, so progress shown here is drawn by whatever sets its
   * image rather than by a progress widget.
   */
  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRetry;

  private ItemAppUninstallLongBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIcon, @NonNull ShapeableImageView ivForeground,
      @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivProgress, @NonNull TextView tvDesc,
      @NonNull TextView tvDetail, @NonNull TextView tvName, @NonNull TextView tvProgress,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivForeground = ivForeground;
    this.ivIcon = ivIcon;
    this.ivProgress = ivProgress;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUninstallLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUninstallLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only contributes layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_app_uninstall_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUninstallLongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_icon;
      // Lookups search all descendants of the root, so a view nested inside flIcon is still found
      // directly by its own id.
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_foreground;
      ShapeableImageView ivForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivForeground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemAppUninstallLongBinding((ConstraintLayout) rootView, flIcon, ivForeground,
          ivIcon, ivProgress, tvDesc, tvDetail, tvName, tvProgress, tvRetry);
    }
    // id still holds the failing lookup. For example, if everything through tv_progress was found
    // but tv_retry was not, the message ends in id/tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
