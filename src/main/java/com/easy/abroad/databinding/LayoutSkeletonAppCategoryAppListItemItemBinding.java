/*
 * Binds the layout_skeleton_app_category_app_list_item_item layout with no child fields, only the
 * root LinearLayout returned by getRoot. Both inflate overloads end in bind, which rejects null
 * and casts.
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

public final class LayoutSkeletonAppCategoryAppListItemItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private LayoutSkeletonAppCategoryAppListItemItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListItemItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListItemItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_app_category_app_list_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryAppListItemItemBinding bind(@NonNull View rootView) {
    // Rejecting null first yields a NullPointerException whose message is rootView, before the
    // cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSkeletonAppCategoryAppListItemItemBinding((LinearLayout) rootView);
  }
}
