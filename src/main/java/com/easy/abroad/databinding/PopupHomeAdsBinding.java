/*
 * Binds the popup_home_ads layout: a close button, an inner content ConstraintLayout and a shaped
 * image, held in final fields next to the ConstraintLayout root. The inflate overloads create the
 * tree and delegate to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupHomeAdsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * A ConstraintLayout found by id below the root, distinct from rootView itself even though both
   * share one type.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView ivImage;

  private PopupHomeAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout clContent,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here; attaching is done by the explicit
    // addView below, and calling with attachToParent true and a null parent fails on that call.
    View root = inflater.inflate(R.layout.popup_home_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new PopupHomeAdsBinding((ConstraintLayout) rootView, btnClose, clContent, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
