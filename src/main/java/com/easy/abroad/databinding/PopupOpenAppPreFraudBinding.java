/*
 * Binds popup_open_app_pre_fraud, whose RelativeLayout root holds a shaped banner image, a
 * CheckBox, two custom text views of different classes, a LinearLayout and a plain TextView title.
 * Both inflate overloads end in bind. bind looks up six children in order and builds an immutable
 * holder, or throws a NullPointerException naming the first missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupOpenAppPreFraudBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView bnMainBanner;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * XSTextView here is the imported com.easy.abroad.common.view.text class, not the one used for
   * tvCancel.
   */
  @NonNull
  public final XSTextView dialogMessage;

  /**
   * Fully qualified because a different XSTextView is imported; the declared class must match the
   * view class in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final com.easy.abroad.view.XSTextView tvCancel;

  /**
   * Despite the tv prefix this is a LinearLayout, and bind looks it up as one.
   */
  @NonNull
  public final LinearLayout tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopupOpenAppPreFraudBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView bnMainBanner, @NonNull CheckBox cbCheck,
      @NonNull XSTextView dialogMessage, @NonNull com.easy.abroad.view.XSTextView tvCancel,
      @NonNull LinearLayout tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bnMainBanner = bnMainBanner;
    this.cbCheck = cbCheck;
    this.dialogMessage = dialogMessage;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOpenAppPreFraudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpenAppPreFraudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; that
    // path dereferences parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.popup_open_app_pre_fraud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpenAppPreFraudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bn_main_banner;
      ShapeableImageView bnMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (bnMainBanner == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so R.id.dialogMessage must
      // match the layout's id exactly as written.
      id = R.id.dialogMessage;
      XSTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      com.easy.abroad.view.XSTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LinearLayout tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last, so a missing child is reported before a wrong root
      // type would be.
      return new PopupOpenAppPreFraudBinding((RelativeLayout) rootView, bnMainBanner, cbCheck,
          dialogMessage, tvCancel, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
