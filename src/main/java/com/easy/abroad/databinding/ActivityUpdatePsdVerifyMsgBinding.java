/*
 * Binds the activity_update_psd_verify_msg layout: a LinearLayout root with one AppCompatEditText,
 * etMsg, and eight TextViews. Both inflate overloads read the layout and pass its root to bind.
 * bind resolves nine required ids in field order and throws on the first missing one, so a
 * returned binding never holds a null field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ActivityUpdatePsdVerifyMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMsg;

  @NonNull
  public final TextView ivBack;

  /**
   * Looked up with R.id.text rather than an id matching the field name, so any layout change must
   * keep that id.
   */
  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPsd;

  @NonNull
  public final TextView tvRemindTimes;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvValidate;

  private ActivityUpdatePsdVerifyMsgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMsg, @NonNull TextView ivBack, @NonNull TextView textLabel,
      @NonNull TextView tvNext, @NonNull TextView tvPsd, @NonNull TextView tvRemindTimes,
      @NonNull TextView tvSendMsg, @NonNull TextView tvTel, @NonNull TextView tvValidate) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ivBack = ivBack;
    this.textLabel = textLabel;
    this.tvNext = tvNext;
    this.tvPsd = tvPsd;
    this.tvRemindTimes = tvRemindTimes;
    this.tvSendMsg = tvSendMsg;
    this.tvTel = tvTel;
    this.tvValidate = tvValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePsdVerifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePsdVerifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false the inflater returns
    // the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_update_psd_verify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePsdVerifyMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.et_msg;
      AppCompatEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The id is assigned before each lookup so that, if this lookup fails, the exception names
      // R.id.text rather than the previous id.
      id = R.id.text;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_psd;
      TextView tvPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvPsd == null) {
        break missingId;
      }

      id = R.id.tv_remind_times;
      TextView tvRemindTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTimes == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_validate;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // All nine non-null views reach the constructor in the order the fields are declared; the
      // root must be a LinearLayout.
      return new ActivityUpdatePsdVerifyMsgBinding((LinearLayout) rootView, etMsg, ivBack,
          textLabel, tvNext, tvPsd, tvRemindTimes, tvSendMsg, tvTel, tvValidate);
    }
    // Example: with et_msg through tv_send_msg present and tv_tel absent, id was last set to
    // R.id.tv_tel. The message then reads "Missing required view with ID:" followed by the
    // package:id/tv_tel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
