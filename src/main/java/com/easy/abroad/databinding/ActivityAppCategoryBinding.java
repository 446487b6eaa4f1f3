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
 * View binding for activity_app_category.xml.
 */
public final class ActivityAppCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ctLogin;

  @NonNull
  public final ImageView ivMainSearch;

  private ActivityAppCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ctLogin,
      @NonNull ImageView ivMainSearch) {
    this.rootView = rootView;
    this.ctLogin = ctLogin;
    this.ivMainSearch = ivMainSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ct_login;
      TextView ctLogin = ViewBindings.findChildViewById(rootView, id);
      if (ctLogin == null) {
        break missingId;
      }

      id = R.id.iv_main_search;
      ImageView ivMainSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMainSearch == null) {
        break missingId;
      }

      return new ActivityAppCategoryBinding((ConstraintLayout) rootView, ctLogin, ivMainSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
