/*
 * Binds the fragment_update_tel_step1 layout's root LinearLayout and eight named children to final
 * fields. The inflate overloads build the tree and pass the root to bind. bind looks up each child
 * by id in order and throws, naming the first absent id, if any lookup fails. Otherwise it calls
 * the private constructor.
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
 * Instances exist only after every lookup has succeeded, so all nine fields are non-null for the
 * object's whole life.
 */
public final class FragmentUpdateTelStep1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMsg;

  /**
   * Typed TextView despite its iv_ id, so the layout must declare a TextView or subclass under
   * iv_back. Otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRemainTimes;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind, which rejects nulls first, is the only way to build an instance.
   */
  private FragmentUpdateTelStep1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMsg, @NonNull TextView ivBack, @NonNull TextView text,
      @NonNull TextView tvNext, @NonNull TextView tvRemainTimes, @NonNull TextView tvSendMsg,
      @NonNull TextView tvTel, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ivBack = ivBack;
    this.text = text;
    this.tvNext = tvNext;
    this.tvRemainTimes = tvRemainTimes;
    this.tvSendMsg = tvSendMsg;
    this.tvTel = tvTel;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateTelStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateTelStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root. parent, when given, only
    // supplies LayoutParams. Attaching when attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_tel_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateTelStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each break exits this block with id still set to the failing lookup, which is what the code
    // after the block reports.
    missingId: {
      // The order sets which id is reported when several are missing. For example, with both
      // et_msg and tv_tips absent, the message names et_msg.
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_remain_times;
      TextView tvRemainTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimes == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new FragmentUpdateTelStep1Binding((LinearLayout) rootView, etMsg, ivBack, text,
          tvNext, tvRemainTimes, tvSendMsg, tvTel, tvTips);
    }
    // getResourceName gives the full resource name of the missing id, so the NullPointerException
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
