/*
 * Binds a toolbar layout made of a left image, a right image and a title text inside a
 * ConstraintLayout root. Construction goes inflate, then bind, which looks up the three children
 * in a fixed order and stops at the first one missing, so only that id is reported even if several
 * are absent.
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

public final class LayoutToolbarKitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutToolbarKitBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutToolbarKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the root gets no layout params from a container, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarKitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the id just searched,
    // skipping the constructor and falling through to the exception below.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutToolbarKitBinding((ConstraintLayout) rootView, ivLeft, ivRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
