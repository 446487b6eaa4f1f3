/*
 * Holds typed references to the views of the activity_launch_app layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind, or
 * a caller that already has the tree calls bind directly. bind looks up each required child by ID
 * and builds an immutable holder, and it throws as soon as one child is absent. The root is a
 * MotionLayout and is exposed twice, as rootView and motionRoot.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityLaunchAppBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFaq;

  @NonNull
  public final ShapeableImageView ivAppIcon;

  @NonNull
  public final ImageView ivFaqIcon;

  @NonNull
  public final NativeAdView layoutAd;

  @NonNull
  public final ConstraintLayout loading;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFaqDes;

  @NonNull
  public final TextView tvFaqTitle;

  @NonNull
  public final View viewAdClick;

  private ActivityLaunchAppBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout constraintFaq, @NonNull ShapeableImageView ivAppIcon,
      @NonNull ImageView ivFaqIcon, @NonNull NativeAdView layoutAd,
      @NonNull ConstraintLayout loading, @NonNull MotionLayout motionRoot,
      @NonNull TextView tvAppName, @NonNull TextView tvFaqDes, @NonNull TextView tvFaqTitle,
      @NonNull View viewAdClick) {
    this.rootView = rootView;
    this.constraintFaq = constraintFaq;
    this.ivAppIcon = ivAppIcon;
    this.ivFaqIcon = ivFaqIcon;
    this.layoutAd = layoutAd;
    this.loading = loading;
    this.motionRoot = motionRoot;
    this.tvAppName = tvAppName;
    this.tvFaqDes = tvFaqDes;
    this.tvFaqTitle = tvFaqTitle;
    this.viewAdClick = viewAdClick;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build layout params that
    // suit the parent, while attaching happens separately below. When attachToParent is true the
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_launch_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup. On a break, id therefore names the first view in
    // this order that is missing, and later lookups are never run.
    missingId: {
      id = R.id.constraint_faq;
      ConstraintLayout constraintFaq = ViewBindings.findChildViewById(rootView, id);
      if (constraintFaq == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ShapeableImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_faq_icon;
      ImageView ivFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqIcon == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      NativeAdView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root view carries this reference, and ViewBindings.findChildViewById searches only the
      // root's descendants, so the root is cast rather than looked up. A root of any other type
      // throws ClassCastException here.
      MotionLayout motionRoot = (MotionLayout) rootView;

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_faq_des;
      TextView tvFaqDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqDes == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      TextView tvFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.view_ad_click;
      View viewAdClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAdClick == null) {
        break missingId;
      }

      // Both the first and the seventh arguments are the same root view.
      return new ActivityLaunchAppBinding((MotionLayout) rootView, constraintFaq, ivAppIcon,
          ivFaqIcon, layoutAd, loading, motionRoot, tvAppName, tvFaqDes, tvFaqTitle, viewAdClick);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, for example ending
    // in id/loading, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
