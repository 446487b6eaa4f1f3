/*
 * Wraps the item_app_desk_img layout: it inflates the layout or takes an existing view, finds
 * three required children by ID, and keeps them with the RelativeLayout root in final fields. Both
 * inflate overloads end in bind, so a binding exists only once every child has been found. bind
 * can also be called on its own for a view inflated elsewhere.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppDeskImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View deskStyleCheck;

  @NonNull
  public final ImageView ivCheckDesk;

  @NonNull
  public final ShapeableImageView sivDeskCheck;

  private ItemAppDeskImgBinding(@NonNull RelativeLayout rootLayout, @NonNull View deskStyleCheck,
      @NonNull ImageView ivCheckDesk, @NonNull ShapeableImageView sivDeskCheck) {
    this.rootLayout = rootLayout;
    this.deskStyleCheck = deskStyleCheck;
    this.ivCheckDesk = ivCheckDesk;
    this.sivDeskCheck = sivDeskCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAppDeskImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppDeskImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and adding the view is left
    // to the check below. A true attachToParent therefore needs a non-null parent, or addView
    // fails on null.
    View root = inflater.inflate(R.layout.item_app_desk_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppDeskImgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.desk_style_check;
      View deskStyleCheck = ViewBindings.findChildViewById(rootView, id);
      if (deskStyleCheck == null) {
        break missingId;
      }

      id = R.id.iv_check_desk;
      ImageView ivCheckDesk = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckDesk == null) {
        break missingId;
      }

      id = R.id.siv_desk_check;
      ShapeableImageView sivDeskCheck = ViewBindings.findChildViewById(rootView, id);
      if (sivDeskCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose root is not a
      // RelativeLayout.
      return new ItemAppDeskImgBinding((RelativeLayout) rootView, deskStyleCheck, ivCheckDesk,
          sivDeskCheck);
    }
    // This is reached only through a break, so id still holds the lookup that failed. For example,
    // if desk_style_check is found but iv_check_desk is not, the message names iv_check_desk and
    // siv_desk_check is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
