/*
 * Holds the eleven views of the item_tab_app_list row: a LinearLayout root, an icon, two
 * disable-state images, a progress bar, a prompt container with a MarqueeTextView, and five text
 * views for name, status, description, data and prompt. inflate creates the row and hands it to
 * bind, which resolves the ten children in a fixed order and rejects the layout at the first one
 * it cannot find. Several field names differ from their ids, so a layout id must be matched
 * against the lookup in bind rather than the field name.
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

public final class ItemTabAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the id iv_app_disable, not from an id named after this field.
   */
  @NonNull
  public final AppCompatImageView appDisable;

  /**
   * Filled from the id iv_app_disable_use.
   */
  @NonNull
  public final ImageView appDisableUse;

  /**
   * Filled from the id iv_icon and must be a ShapeableImageView in the layout.
   */
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the id remindAppPromptLayout, the container that holds tvAppPrompt.
   */
  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final TextView tvAppData;

  @NonNull
  public final TextView tvAppDesc;

  /**
   * Must be a MarqueeTextView in the layout; the generic lookup inserts a cast, so a plain
   * TextView with this id throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvAppPrompt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemTabAppListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appDisable, @NonNull ImageView appDisableUse,
      @NonNull ShapeableImageView icon, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout promptLayout, @NonNull TextView tvAppData,
      @NonNull TextView tvAppDesc, @NonNull MarqueeTextView tvAppPrompt, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appDisable = appDisable;
    this.appDisableUse = appDisableUse;
    this.icon = icon;
    this.progressBar = progressBar;
    this.promptLayout = promptLayout;
    this.tvAppData = tvAppData;
    this.tvAppDesc = tvAppDesc;
    this.tvAppPrompt = tvAppPrompt;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes have no container to resolve against, so they
    // are not applied until it is added to a list or other group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the method can return the row root. When attachToParent is
    // true, addView attaches it afterwards, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_tab_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabAppListBinding bind(@NonNull View rootView) {
    int id;
    // There are ten lookups in this order: iv_app_disable, iv_app_disable_use, iv_icon,
    // progress_bar, remindAppPromptLayout, tv_app_data, tv_app_desc, tvAppPrompt, tv_name,
    // tv_status. id is set before each lookup, so if progress_bar and tv_status are both missing,
    // the error names progress_bar. Adding a view means adding a step here and a constructor
    // argument.
    missingId: {
      id = R.id.iv_app_disable;
      AppCompatImageView appDisable = ViewBindings.findChildViewById(rootView, id);
      if (appDisable == null) {
        break missingId;
      }

      id = R.id.iv_app_disable_use;
      ImageView appDisableUse = ViewBindings.findChildViewById(rootView, id);
      if (appDisableUse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remindAppPromptLayout;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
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

      // Requires the row root to be a LinearLayout; any other root type throws ClassCastException.
      return new ItemTabAppListBinding((LinearLayout) rootView, appDisable, appDisableUse, icon,
          progressBar, promptLayout, tvAppData, tvAppDesc, tvAppPrompt, tvName, tvStatus);
    }
    // The missing view is reported by its resource name, resolved from the id left by the last
    // step that ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
