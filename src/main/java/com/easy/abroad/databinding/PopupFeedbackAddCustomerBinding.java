/*
 * Exposes the popup_feedback_add_customer layout through typed fields, with the project's
 * XSLinearLayout as root and XSTextView children. inflate builds the tree and hands the root to
 * bind. bind finds five children by their camelCase IDs in order and throws on the first one
 * missing; otherwise it casts the root and calls the private constructor.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSLinearLayout;

public final class PopupFeedbackAddCustomerBinding implements ViewBinding {
  @NonNull
  public final XSLinearLayout rootView;

  /**
   * Typed only as View, so bind accepts a view of any class under this ID; the other lookups also
   * require their declared class.
   */
  @NonNull
  public final View bottomButtonDivider;

  @NonNull
  public final XSTextView btnCancel;

  @NonNull
  public final XSTextView btnSavePic;

  @NonNull
  public final ImageView ivCustomerQr;

  @NonNull
  public final ConstraintLayout qrCodeLayout;

  private PopupFeedbackAddCustomerBinding(@NonNull XSLinearLayout rootView,
      @NonNull View bottomButtonDivider, @NonNull XSTextView btnCancel,
      @NonNull XSTextView btnSavePic, @NonNull ImageView ivCustomerQr,
      @NonNull ConstraintLayout qrCodeLayout) {
    this.rootView = rootView;
    this.bottomButtonDivider = bottomButtonDivider;
    this.btnCancel = btnCancel;
    this.btnSavePic = btnSavePic;
    this.ivCustomerQr = ivCustomerQr;
    this.qrCodeLayout = qrCodeLayout;
  }

  @Override
  @NonNull
  public XSLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFeedbackAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFeedbackAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams, but attach stays false so that bind gets the
    // XSLinearLayout root rather than the parent. addView performs the attach when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.popup_feedback_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFeedbackAddCustomerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottomButtonDivider;
      View bottomButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonDivider == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      XSTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSavePic;
      XSTextView btnSavePic = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePic == null) {
        break missingId;
      }

      id = R.id.ivCustomerQr;
      ImageView ivCustomerQr = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerQr == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      ConstraintLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      // The cast requires the root to be an XSLinearLayout; binding a different root type throws
      // ClassCastException.
      return new PopupFeedbackAddCustomerBinding((XSLinearLayout) rootView, bottomButtonDivider,
          btnCancel, btnSavePic, ivCustomerQr, qrCodeLayout);
    }
    // Example: bottomButtonDivider, btnCancel and btnSavePic are found but ivCustomerQr is
    // missing. Then id is R.id.ivCustomerQr, the message names it, and qrCodeLayout is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
