/*
 * Binds the fragment_update_tel_step3 layout's root LinearLayout and eight children to final
 * fields. Each inflate overload builds the view tree and passes its root to bind. bind looks up
 * the children by id in order and, if all are present, hands them to the private constructor. The
 * first missing id stops the process with an exception naming that id.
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

/**
 * Constructed only after bind found every view, so its fields can be used without null checks.
 */
public final class FragmentUpdateTelStep3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMsg;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvRemindTimes;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvValidate;

  /**
   * Private, so bind's null checks guard every instance.
   */
  private FragmentUpdateTelStep3Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMsg, @NonNull TextView ivBack, @NonNull TextView text,
      @NonNull TextView tvRemindTimes, @NonNull TextView tvSendMsg, @NonNull TextView tvSubmit,
      @NonNull TextView tvTel, @NonNull TextView tvValidate) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ivBack = ivBack;
    this.text = text;
    this.tvRemindTimes = tvRemindTimes;
    this.tvSendMsg = tvSendMsg;
    this.tvSubmit = tvSubmit;
    this.tvTel = tvTel;
    this.tvValidate = tvValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateTelStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateTelStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the layout root is what gets bound. A non-null parent supplies
    // LayoutParams and, when attachToParent is true, receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_update_tel_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateTelStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this block with id still set is how the failing lookup reaches the error
    // below.
    missingId: {
      // Lookup order decides the reported id: with et_msg and tv_validate both absent, et_msg is
      // named.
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This lookup uses the id tvTel as spelled, unlike tv_tel in the step-one layout. Each
      // layout must keep its own id for its binding to resolve.
      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_validate;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // Reached only when all eight views were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentUpdateTelStep3Binding((LinearLayout) rootView, etMsg, ivBack, text,
          tvRemindTimes, tvSendMsg, tvSubmit, tvTel, tvValidate);
    }
    // The failing id is turned into its resource name so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
