/*
 * Binds the layout_skeleton_app_category_app_list_item layout and exposes just its root
 * LinearLayout. No child lookups happen, so bind can only fail on a null root or a root of another
 * type.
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

public final class LayoutSkeletonAppCategoryAppListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutSkeletonAppCategoryAppListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, affects only layout params here; adding to it waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.layout_skeleton_app_category_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check: a non-LinearLayout root throws ClassCastException instead
    // of a missing-view error.
    return new LayoutSkeletonAppCategoryAppListItemBinding((LinearLayout) rootView);
  }
}
