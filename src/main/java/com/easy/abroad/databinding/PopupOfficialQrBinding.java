/*
 * Binds popup_official_qr: a ConstraintLayout root containing a content ConstraintLayout, an
 * ImageView and a ShapeableImageView, and four text views for title, cancel, ok and tvWxcode.
 * inflate builds the tree and defers to bind. bind finds the seven children in a fixed order and
 * either returns a holder of final references or throws on the first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupOfficialQrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout found by id, separate from rootView; both share one type, so mixing
   * them up compiles without complaint.
   */
  @NonNull
  public final ConstraintLayout constraintQrContent;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ShapeableImageView ivQrBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWxcode;

  private PopupOfficialQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintQrContent, @NonNull ImageView ivQr,
      @NonNull ShapeableImageView ivQrBg, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull TextView tvWxcode) {
    this.rootView = rootView;
    this.constraintQrContent = constraintQrContent;
    this.ivQr = ivQr;
    this.ivQrBg = ivQrBg;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvWxcode = tvWxcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOfficialQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOfficialQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the addView call below is made on it
    // directly.
    View root = inflater.inflate(R.layout.popup_official_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOfficialQrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom with id updated first, so a break leaves id on the view that was
    // absent; if iv_qr_bg is missing, constraint_qr_content and iv_qr have already been found and
    // the message names iv_qr_bg.
    missingId: {
      id = R.id.constraint_qr_content;
      ConstraintLayout constraintQrContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintQrContent == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_bg;
      ShapeableImageView ivQrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wxcode;
      TextView tvWxcode = ViewBindings.findChildViewById(rootView, id);
      if (tvWxcode == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new PopupOfficialQrBinding((ConstraintLayout) rootView, constraintQrContent, ivQr,
          ivQrBg, tvCancel, tvOk, tvTitle, tvWxcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
