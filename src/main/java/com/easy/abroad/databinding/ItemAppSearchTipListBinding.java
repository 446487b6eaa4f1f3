/*
 * Wraps the item_app_search_tip_list layout, which has a ConstraintLayout root and nine required
 * descendant views. Either inflate method ends in bind, which first takes the root as the layout
 * field. Bind then looks up each child by id and throws with the resource name of the first one
 * that is missing. The instance exposes both rootView and layout, but they are the same object, so
 * changing one changes the other. Every field is final and non-null once bind returns.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppSearchTipListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills this with the root itself, so layout == rootView always
   * holds.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as AppCompatImageView while ivAppDisableUse is a plain ImageView, so the two ids must
   * map to views of those respective classes.
   */
  @NonNull
  public final AppCompatImageView ivAppDisable;

  @NonNull
  public final ImageView ivAppDisableUse;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAppData;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Declared as plain View, so any view class placed under view_search_line in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View viewSearchLine;

  private ItemAppSearchTipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView ivAppDisable,
      @NonNull ImageView ivAppDisableUse, @NonNull ShapeableImageView ivIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAppData, @NonNull TextView tvAppDesc,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull View viewSearchLine) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivAppDisable = ivAppDisable;
    this.ivAppDisableUse = ivAppDisableUse;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvAppData = tvAppData;
    this.tvAppDesc = tvAppDesc;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.viewSearchLine = viewSearchLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSearchTipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSearchTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false here; attaching is done by the addView below only
    // when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_search_tip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSearchTipListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException before any missing-id check can report.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_app_disable;
      AppCompatImageView ivAppDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivAppDisable == null) {
        break missingId;
      }

      id = R.id.iv_app_disable_use;
      ImageView ivAppDisableUse = ViewBindings.findChildViewById(rootView, id);
      if (ivAppDisableUse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_app_data;
      TextView tvAppData = ViewBindings.findChildViewById(rootView, id);
      if (tvAppData == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_search_line;
      View viewSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchLine == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts see the same object, which is why layout
      // and rootView end up identical.
      return new ItemAppSearchTipListBinding((ConstraintLayout) rootView, layout, ivAppDisable,
          ivAppDisableUse, ivIcon, progressBar, tvAppData, tvAppDesc, tvName, tvStatus,
          viewSearchLine);
    }
    // The label and this local share the name missingId without clashing, because labels and
    // variables live in separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
