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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for popup_guide.xml.
 */
public final class PopupGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideTarget;

  @NonNull
  public final ImageView ivGuideArrowTop;

  @NonNull
  public final LinearLayout layoutGuideTop;

  @NonNull
  public final TextView tvGuideTipsTop;

  @NonNull
  public final TextView tvGuideNextTop;

  @NonNull
  public final ImageView ivGuideArrowBottom;

  @NonNull
  public final LinearLayout layoutGuideBottom;

  @NonNull
  public final TextView tvGuideTipsBottom;

  @NonNull
  public final TextView tvGuideNextBottom;

  @NonNull
  public final ImageView ivGuideSlide;

  @NonNull
  public final TextView tvGuideSlide;

  private PopupGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideTarget, @NonNull ImageView ivGuideArrowTop, @NonNull LinearLayout layoutGuideTop, @NonNull TextView tvGuideTipsTop, @NonNull TextView tvGuideNextTop, @NonNull ImageView ivGuideArrowBottom, @NonNull LinearLayout layoutGuideBottom, @NonNull TextView tvGuideTipsBottom, @NonNull TextView tvGuideNextBottom, @NonNull ImageView ivGuideSlide, @NonNull TextView tvGuideSlide) {
    this.rootView = rootView;
    this.ivGuideTarget = ivGuideTarget;
    this.ivGuideArrowTop = ivGuideArrowTop;
    this.layoutGuideTop = layoutGuideTop;
    this.tvGuideTipsTop = tvGuideTipsTop;
    this.tvGuideNextTop = tvGuideNextTop;
    this.ivGuideArrowBottom = ivGuideArrowBottom;
    this.layoutGuideBottom = layoutGuideBottom;
    this.tvGuideTipsBottom = tvGuideTipsBottom;
    this.tvGuideNextBottom = tvGuideNextBottom;
    this.ivGuideSlide = ivGuideSlide;
    this.tvGuideSlide = tvGuideSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_target;
      ImageView ivGuideTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideTarget == null) {
        break missingId;
      }

      id = R.id.iv_guide_arrow_top;
      ImageView ivGuideArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrowTop == null) {
        break missingId;
      }

      id = R.id.layout_guide_top;
      LinearLayout layoutGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideTop == null) {
        break missingId;
      }

      id = R.id.tv_guide_tips_top;
      TextView tvGuideTipsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTipsTop == null) {
        break missingId;
      }

      id = R.id.tv_guide_next_top;
      TextView tvGuideNextTop = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideNextTop == null) {
        break missingId;
      }

      id = R.id.iv_guide_arrow_bottom;
      ImageView ivGuideArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideArrowBottom == null) {
        break missingId;
      }

      id = R.id.layout_guide_bottom;
      LinearLayout layoutGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideBottom == null) {
        break missingId;
      }

      id = R.id.tv_guide_tips_bottom;
      TextView tvGuideTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTipsBottom == null) {
        break missingId;
      }

      id = R.id.tv_guide_next_bottom;
      TextView tvGuideNextBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideNextBottom == null) {
        break missingId;
      }

      id = R.id.iv_guide_slide;
      ImageView ivGuideSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSlide == null) {
        break missingId;
      }

      id = R.id.tv_guide_slide;
      TextView tvGuideSlide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSlide == null) {
        break missingId;
      }

      return new PopupGuideBinding((ConstraintLayout) rootView, ivGuideTarget, ivGuideArrowTop, layoutGuideTop, tvGuideTipsTop, tvGuideNextTop, ivGuideArrowBottom, layoutGuideBottom, tvGuideTipsBottom, tvGuideNextBottom, ivGuideSlide, tvGuideSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
