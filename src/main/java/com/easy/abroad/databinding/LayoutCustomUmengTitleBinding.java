package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for layout_custom_umeng_title.xml.
 */
public final class LayoutCustomUmengTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleBackRight;

  private LayoutCustomUmengTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitleBack, @NonNull ImageView ivTitleBackRight) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleBackRight = ivTitleBackRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomUmengTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomUmengTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_umeng_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomUmengTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_title_back_right;
      ImageView ivTitleBackRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBackRight == null) {
        break missingId;
      }

      return new LayoutCustomUmengTitleBinding((ConstraintLayout) rootView, ivTitleBack, ivTitleBackRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
