/*
 * Binds the desk-style settings layout, giving typed final fields for a ConstraintLayout root and
 * eleven child views of mixed types. inflate builds the tree from
 * R.layout.activity_desk_style_setting and delegates to bind. bind resolves every ID in a fixed
 * order and either returns a fully populated binding or throws naming the first absent ID. Callers
 * read views through the public fields and get the root from getRoot.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityDeskStyleSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under app_style_check; callers needing a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View appStyleCheck;

  @NonNull
  public final View deskStyleCheck;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivCheckApp;

  @NonNull
  public final ImageView ivCheckDesk;

  @NonNull
  public final LinearLayout llOnlyDeskShow;

  @NonNull
  public final NestedScrollView nslLayout;

  @NonNull
  public final RecyclerView rvAppDesk;

  @NonNull
  public final ShapeableImageView sivApp;

  @NonNull
  public final ShapeableImageView sivDesk;

  @NonNull
  public final TextView tvCheckedDeskStyle;

  /**
   * Private, so bind is the only route to an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private ActivityDeskStyleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appStyleCheck, @NonNull View deskStyleCheck, @NonNull TextView ivBack,
      @NonNull ImageView ivCheckApp, @NonNull ImageView ivCheckDesk,
      @NonNull LinearLayout llOnlyDeskShow, @NonNull NestedScrollView nslLayout,
      @NonNull RecyclerView rvAppDesk, @NonNull ShapeableImageView sivApp,
      @NonNull ShapeableImageView sivDesk, @NonNull TextView tvCheckedDeskStyle) {
    this.rootView = rootView;
    this.appStyleCheck = appStyleCheck;
    this.deskStyleCheck = deskStyleCheck;
    this.ivBack = ivBack;
    this.ivCheckApp = ivCheckApp;
    this.ivCheckDesk = ivCheckDesk;
    this.llOnlyDeskShow = llOnlyDeskShow;
    this.nslLayout = nslLayout;
    this.rvAppDesk = rvAppDesk;
    this.sivApp = sivApp;
    this.sivDesk = sivDesk;
    this.tvCheckedDeskStyle = tvCheckedDeskStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeskStyleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with a null parent the root gets no layout
    // params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeskStyleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflation only borrows the parent's layout params;
    // the optional attach is done separately by addView, which throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_desk_style_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeskStyleSettingBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block and is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the return inside the
    // block is the only way to produce a binding, so a partly filled binding is never created.
    missingId: {
      id = R.id.app_style_check;
      View appStyleCheck = ViewBindings.findChildViewById(rootView, id);
      if (appStyleCheck == null) {
        break missingId;
      }

      id = R.id.desk_style_check;
      View deskStyleCheck = ViewBindings.findChildViewById(rootView, id);
      if (deskStyleCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check_app;
      ImageView ivCheckApp = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckApp == null) {
        break missingId;
      }

      id = R.id.iv_check_desk;
      ImageView ivCheckDesk = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckDesk == null) {
        break missingId;
      }

      id = R.id.ll_only_desk_show;
      LinearLayout llOnlyDeskShow = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyDeskShow == null) {
        break missingId;
      }

      id = R.id.nsl_layout;
      NestedScrollView nslLayout = ViewBindings.findChildViewById(rootView, id);
      if (nslLayout == null) {
        break missingId;
      }

      id = R.id.rv_app_desk;
      RecyclerView rvAppDesk = ViewBindings.findChildViewById(rootView, id);
      if (rvAppDesk == null) {
        break missingId;
      }

      id = R.id.siv_app;
      ShapeableImageView sivApp = ViewBindings.findChildViewById(rootView, id);
      if (sivApp == null) {
        break missingId;
      }

      id = R.id.siv_desk;
      ShapeableImageView sivDesk = ViewBindings.findChildViewById(rootView, id);
      if (sivDesk == null) {
        break missingId;
      }

      id = R.id.tv_checked_desk_style;
      TextView tvCheckedDeskStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedDeskStyle == null) {
        break missingId;
      }

      // The cast fixes the root type: calling bind on a tree whose root is not a ConstraintLayout
      // throws ClassCastException even when all eleven children exist.
      return new ActivityDeskStyleSettingBinding((ConstraintLayout) rootView, appStyleCheck,
          deskStyleCheck, ivBack, ivCheckApp, ivCheckDesk, llOnlyDeskShow, nslLayout, rvAppDesk,
          sivApp, sivDesk, tvCheckedDeskStyle);
    }
    // id keeps the value set just before the failed lookup, so with iv_check_app and siv_desk both
    // missing, the exception names only iv_check_app, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
