package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for activity_login_verify_tel.xml.
 */
public final class ActivityLoginVerifyTelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCustomUmengTitleBinding title;

  @NonNull
  public final TextView tvCnCode;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvLoginPsd;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TextView ctLoginWechat;

  @NonNull
  public final TextView ctLoginHuawei;

  private ActivityLoginVerifyTelBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutCustomUmengTitleBinding title, @NonNull TextView tvCnCode, @NonNull AppCompatEditText etTel, @NonNull TextView tvSendMsg, @NonNull TextView tvLoginPsd, @NonNull CheckBox cbCheck, @NonNull TextView ctLoginWechat, @NonNull TextView ctLoginHuawei) {
    this.rootView = rootView;
    this.title = title;
    this.tvCnCode = tvCnCode;
    this.etTel = etTel;
    this.tvSendMsg = tvSendMsg;
    this.tvLoginPsd = tvLoginPsd;
    this.cbCheck = cbCheck;
    this.ctLoginWechat = ctLoginWechat;
    this.ctLoginHuawei = ctLoginHuawei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginVerifyTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginVerifyTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_verify_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVerifyTelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutCustomUmengTitleBinding binding_title = LayoutCustomUmengTitleBinding.bind(title);

      id = R.id.tv_cn_code;
      TextView tvCnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCode == null) {
        break missingId;
      }

      id = R.id.et_tel;
      AppCompatEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_login_psd;
      TextView tvLoginPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPsd == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.ct_login_wechat;
      TextView ctLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ctLoginWechat == null) {
        break missingId;
      }

      id = R.id.ct_login_huawei;
      TextView ctLoginHuawei = ViewBindings.findChildViewById(rootView, id);
      if (ctLoginHuawei == null) {
        break missingId;
      }

      return new ActivityLoginVerifyTelBinding((ConstraintLayout) rootView, binding_title, tvCnCode, etTel, tvSendMsg, tvLoginPsd, cbCheck, ctLoginWechat, ctLoginHuawei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
