/*
 * Binds the activity_update_psd_verify_old layout: a LinearLayout root with a back view, a message
 * view, three PasswordEditTextView fields for the old, new and confirmed password, and a submit
 * view. The inflate overloads read the layout and pass its root to bind. bind resolves the six ids
 * in alphabetical order of their names, which matches field order, and fails on the first missing
 * one.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.PasswordEditTextView;

public final class ActivityUpdatePsdVerifyOldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final PasswordEditTextView tvPsdConfirm;

  @NonNull
  public final PasswordEditTextView tvPsdNew;

  /**
   * tvPsdOld is the third PasswordEditTextView; the three are told apart only by their ids
   * tv_psd_old, tv_psd_new and tv_psd_confirm.
   */
  @NonNull
  public final PasswordEditTextView tvPsdOld;

  @NonNull
  public final TextView tvSubmit;

  private ActivityUpdatePsdVerifyOldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBack, @NonNull TextView tvMsg,
      @NonNull PasswordEditTextView tvPsdConfirm, @NonNull PasswordEditTextView tvPsdNew,
      @NonNull PasswordEditTextView tvPsdOld, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvMsg = tvMsg;
    this.tvPsdConfirm = tvPsdConfirm;
    this.tvPsdNew = tvPsdNew;
    this.tvPsdOld = tvPsdOld;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePsdVerifyOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePsdVerifyOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, not the parent, because attachToRoot is false. addView
    // below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_psd_verify_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePsdVerifyOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_psd_confirm;
      PasswordEditTextView tvPsdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdConfirm == null) {
        break missingId;
      }

      id = R.id.tv_psd_new;
      PasswordEditTextView tvPsdNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdNew == null) {
        break missingId;
      }

      // Example: if tv_psd_old is missing, the five earlier lookups have succeeded and id is
      // reassigned here, so the break below makes the error name tv_psd_old.
      id = R.id.tv_psd_old;
      PasswordEditTextView tvPsdOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdOld == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All six views were found; the cast needs a LinearLayout root.
      return new ActivityUpdatePsdVerifyOldBinding((LinearLayout) rootView, ivBack, tvMsg,
          tvPsdConfirm, tvPsdNew, tvPsdOld, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
