/*
 * Binds the layout_skeleton_search_app_list layout, whose root LinearLayout is exposed both as
 * rootView and as layout. bind checks for null, then casts the root once for each field, so both
 * fields end up referencing the same object.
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

public final class LayoutSkeletonSearchAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private LayoutSkeletonSearchAppListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonSearchAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonSearchAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_skeleton_search_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonSearchAppListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: layout is the root itself, so its children are not searched.
    LinearLayout layout = (LinearLayout) rootView;

    return new LayoutSkeletonSearchAppListBinding((LinearLayout) rootView, layout);
  }
}
