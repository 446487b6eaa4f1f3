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
  public final LayoutCustomUmengTitleBinding h;

  @NonNull
  public final TextView i;

  @NonNull
  public final AppCompatEditText f;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView d;

  @NonNull
  public final CheckBox b;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView c;

  private ActivityLoginVerifyTelBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutCustomUmengTitleBinding h, @NonNull TextView i, @NonNull AppCompatEditText f, @NonNull TextView n, @NonNull TextView d, @NonNull CheckBox b, @NonNull TextView e, @NonNull TextView c) {
    this.rootView = rootView;
    this.h = h;
    this.i = i;
    this.f = f;
    this.n = n;
    this.d = d;
    this.b = b;
    this.e = e;
    this.c = c;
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
      View hView = ViewBindings.findChildViewById(rootView, id);
      if (hView == null) {
        break missingId;
      }
      LayoutCustomUmengTitleBinding binding_h = LayoutCustomUmengTitleBinding.bind(hView);

      id = R.id.tv_cn_code;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.et_tel;
      AppCompatEditText f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_login_psd;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.ct_login_wechat;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.ct_login_huawei;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new ActivityLoginVerifyTelBinding((ConstraintLayout) rootView, binding_h, i, f, n, d, b, e, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
