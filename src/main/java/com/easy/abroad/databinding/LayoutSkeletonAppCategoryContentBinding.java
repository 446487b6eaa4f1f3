/*
 * Binds the layout_skeleton_app_category_content layout: a root LinearLayout plus one nested
 * LinearLayout found by id ll_skeleton_left and exposed as leftLayout. bind performs that single
 * lookup and, if it finds nothing, throws a NullPointerException naming the id. Otherwise it
 * returns the binding holding both views.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutSkeletonAppCategoryContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field name and id differ: leftLayout is bound from ll_skeleton_left, so searching for the
   * field name will not find the layout id.
   */
  @NonNull
  public final LinearLayout leftLayout;

  private LayoutSkeletonAppCategoryContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftLayout) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonAppCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_app_category_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonAppCategoryContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.ll_skeleton_left;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      return new LayoutSkeletonAppCategoryContentBinding((LinearLayout) rootView, leftLayout);
    }
    // Only reachable when the ll_skeleton_left lookup returned null, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
