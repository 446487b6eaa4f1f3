/*
 * Binds the layout_skeleton_app_category_app_list layout, exposing only its root LinearLayout
 * since no child views are bound. inflate builds the tree and bind wraps the root after a null
 * check.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class LayoutSkeletonAppCategoryAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutSkeletonAppCategoryAppListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own LinearLayout root; a requested
    // attach is done by the addView below.
    View root = inflater.inflate(R.layout.layout_skeleton_app_category_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with message rootView; a non-null root that
    // is not a LinearLayout fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSkeletonAppCategoryAppListBinding((LinearLayout) rootView);
  }
}
