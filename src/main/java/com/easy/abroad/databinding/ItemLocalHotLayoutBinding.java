/*
 * Binds item_local_hot_layout. inflate builds the views, and bind collects seven children of the
 * ConstraintLayout root into final fields: two ShapeableImageViews, an ImageView, two TextViews,
 * an AppCompatTextView and a plain View. Lookups go in a set order, and the first one that finds
 * nothing stops bind with a NullPointerException naming that id. A returned binding therefore has
 * every field set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLocalHotLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAppExtra;

  @NonNull
  public final ImageView ivAppRank;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvAppContent;

  @NonNull
  public final AppCompatTextView tvAppExtra;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final View viewAppStroke;

  private ItemLocalHotLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAppExtra, @NonNull ImageView ivAppRank,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvAppContent,
      @NonNull AppCompatTextView tvAppExtra, @NonNull TextView tvAppName,
      @NonNull View viewAppStroke) {
    this.rootView = rootView;
    this.ivAppExtra = ivAppExtra;
    this.ivAppRank = ivAppRank;
    this.ivIcon = ivIcon;
    this.tvAppContent = tvAppContent;
    this.tvAppExtra = tvAppExtra;
    this.tvAppName = tvAppName;
    this.viewAppStroke = viewAppStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent, while parent still supplies
    // the layout params. If attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_local_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalHotLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_app_extra;
      ShapeableImageView ivAppExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivAppExtra == null) {
        break missingId;
      }

      // The resource id here is iv_apprank while the field is ivAppRank, so in the layout files
      // this view is found under iv_apprank.
      id = R.id.iv_apprank;
      ImageView ivAppRank = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRank == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_content;
      TextView tvAppContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAppContent == null) {
        break missingId;
      }

      id = R.id.tv_app_extra;
      AppCompatTextView tvAppExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvAppExtra == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.view_app_stroke;
      // viewAppStroke is typed only as View, so a view of any class carrying view_app_stroke
      // satisfies this lookup.
      View viewAppStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewAppStroke == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though all seven children were found.
      return new ItemLocalHotLayoutBinding((ConstraintLayout) rootView, ivAppExtra, ivAppRank,
          ivIcon, tvAppContent, tvAppExtra, tvAppName, viewAppStroke);
    }
    // The message uses the full resource name. For example, a missing tv_app_extra gives a message
    // ending in id/tv_app_extra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
