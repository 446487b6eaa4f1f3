/*
 * Wraps an inflated delete-account screen so callers reach its root ConstraintLayout and five
 * child views through final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds each child by resource ID, casts the root, and calls
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. Fields
 * are set once and never change, so one binding stays tied to one view tree.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.SmsVerifyCodeView;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvDeleteAccountPhoneNumber;

  @NonNull
  public final TextView tvDeleteAccountTitle;

  @NonNull
  public final TextView tvDoDeleteAccount;

  /**
   * bind assigns the found view to this custom type, so a view under verify_sms_view of any
   * unrelated class throws ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final SmsVerifyCodeView verifySmsView;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivBack,
      @NonNull TextView tvDeleteAccountPhoneNumber, @NonNull TextView tvDeleteAccountTitle,
      @NonNull TextView tvDoDeleteAccount, @NonNull SmsVerifyCodeView verifySmsView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvDeleteAccountPhoneNumber = tvDeleteAccountPhoneNumber;
    this.tvDeleteAccountTitle = tvDeleteAccountTitle;
    this.tvDoDeleteAccount = tvDoDeleteAccount;
    this.verifySmsView = verifySmsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when the caller asked to attach, so parent only supplies
    // layout params here; the attach happens next through addView, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_phone_number;
      TextView tvDeleteAccountPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_title;
      TextView tvDeleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_do_delete_account;
      TextView tvDoDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoDeleteAccount == null) {
        break missingId;
      }

      id = R.id.verify_sms_view;
      SmsVerifyCodeView verifySmsView = ViewBindings.findChildViewById(rootView, id);
      if (verifySmsView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, ivBack,
          tvDeleteAccountPhoneNumber, tvDeleteAccountTitle, tvDoDeleteAccount, verifySmsView);
    }
    // Reached only through a break, when id still holds the lookup that returned null; for
    // example, if tv_delete_account_title is absent, the message names that ID and
    // tv_do_delete_account and verify_sms_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
