/*
 * Binds a header layout with a back image and a title text inside a ConstraintLayout root. Both
 * inflate overloads create the tree and delegate to bind, which checks the two required children
 * in order and returns a binding that holds them together with the root.
 */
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

public final class LayoutTitleHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivTitleBarBack;

  @NonNull
  public final TextView tvTitleBarTitle;

  private LayoutTitleHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivTitleBarBack,
      @NonNull TextView tvTitleBarTitle) {
    this.root = root;
    this.ivTitleBarBack = ivTitleBarBack;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, but the view is added to parent only
    // when attachToParent is true; that case needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_bar_back;
      ImageView ivTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarBack == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's top view is not a
      // ConstraintLayout.
      return new LayoutTitleHeaderBinding((ConstraintLayout) rootView, ivTitleBarBack,
          tvTitleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
