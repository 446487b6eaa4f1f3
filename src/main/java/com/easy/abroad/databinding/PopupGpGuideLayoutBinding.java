package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for popup_gp_guide_layout.xml.
 */
public final class PopupGpGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGpGuide;

  @NonNull
  public final TextView tvGpGuideOk;

  private PopupGpGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGpGuide, @NonNull TextView tvGpGuideOk) {
    this.rootView = rootView;
    this.ivGpGuide = ivGpGuide;
    this.tvGpGuideOk = tvGpGuideOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGpGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGpGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_gp_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGpGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gp_guide;
      ImageView ivGpGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGpGuide == null) {
        break missingId;
      }

      id = R.id.tv_gp_guide_ok;
      TextView tvGpGuideOk = ViewBindings.findChildViewById(rootView, id);
      if (tvGpGuideOk == null) {
        break missingId;
      }

      return new PopupGpGuideLayoutBinding((ConstraintLayout) rootView, ivGpGuide, tvGpGuideOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
