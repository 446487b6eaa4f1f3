/*
 * Binds item_app_list, the row layout that ItemAppExactMatchBinding and ItemAppGpListLayoutBinding
 * also bind inside their own layouts. Its LinearLayout root must contain eleven children: an icon,
 * two disable images, a progress bar, a prompt container with marquee text, and name, status,
 * rank, data and description texts. bind looks all eleven up by ID in a fixed order and stores
 * them in final fields. Each inflate overload passes its new root to bind.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.MarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under iv_app_disable must be that class or a
   * subclass; the assignment in bind casts it.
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
  public final LinearLayout remindAppPromptLayout;

  @NonNull
  public final TextView tvAppData;

  @NonNull
  public final TextView tvAppDesc;

  /**
   * The view under tvAppPrompt must be a MarqueeTextView. A plain TextView there throws
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final MarqueeTextView tvAppPrompt;

  @NonNull
  public final TextView tvAppRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemAppListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAppDisable, @NonNull ImageView ivAppDisableUse,
      @NonNull ShapeableImageView ivIcon, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout remindAppPromptLayout, @NonNull TextView tvAppData,
      @NonNull TextView tvAppDesc, @NonNull MarqueeTextView tvAppPrompt,
      @NonNull TextView tvAppRank, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAppDisable = ivAppDisable;
    this.ivAppDisableUse = ivAppDisableUse;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.remindAppPromptLayout = remindAppPromptLayout;
    this.tvAppData = tvAppData;
    this.tvAppDesc = tvAppDesc;
    this.tvAppPrompt = tvAppPrompt;
    this.tvAppRank = tvAppRank;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // remindAppPromptLayout and tvAppPrompt use camel-case IDs, while the other children use
      // snake-case IDs.
      id = R.id.remindAppPromptLayout;
      LinearLayout remindAppPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindAppPromptLayout == null) {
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

      id = R.id.tvAppPrompt;
      MarqueeTextView tvAppPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPrompt == null) {
        break missingId;
      }

      // The ID tv_apprank feeds the field tvAppRank, so the field name does not follow the ID's
      // spelling.
      id = R.id.tv_apprank;
      TextView tvAppRank = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRank == null) {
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

      // When this row is bound from an enclosing binding, the included view itself is passed here,
      // so it must be a LinearLayout or this cast throws.
      return new ItemAppListBinding((LinearLayout) rootView, ivAppDisable, ivAppDisableUse, ivIcon,
          progressBar, remindAppPromptLayout, tvAppData, tvAppDesc, tvAppPrompt, tvAppRank, tvName,
          tvStatus);
    }
    // If progress_bar and tv_name are both missing, the message names progress_bar, which is
    // checked fourth, while tv_name is checked tenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
