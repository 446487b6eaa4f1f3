/*
 * Holds typed references to the views of the activity_login_psd layout: a phone input, a password
 * field, a checkbox, several text labels and two alternative-login containers. The inflate
 * overloads create the tree and pass it to bind. bind looks up sixteen children in a fixed order,
 * wraps the included title view in its own nested binding, and builds the immutable holder. It
 * throws at the first missing ID, naming it.
 */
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
import com.easy.abroad.view.PasswordEditTextView;

public final class ActivityLoginPsdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout ctLoginHuawei;

  @NonNull
  public final ConstraintLayout ctLoginWechat;

  @NonNull
  public final AppCompatEditText etTel;

  /**
   * Bound to the ID text, which is separate from tvText below; the two fields refer to different
   * views.
   */
  @NonNull
  public final TextView text;

  /**
   * A nested binding built from the included title view, not the raw view, so callers reach the
   * title's own children through it.
   */
  @NonNull
  public final LayoutCustomUmengTitleBinding title;

  @NonNull
  public final TextView tvCnCode;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginMsg;

  @NonNull
  public final TextView tvLoginWechat;

  /**
   * Declared as PasswordEditTextView even though its ID begins with tv.
   */
  @NonNull
  public final PasswordEditTextView tvPsd;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vTelBg;

  @NonNull
  public final View vTelSplit;

  /**
   * Parameters follow field order. Callers other than bind cannot create an instance, so every
   * field is always set from a successful lookup.
   */
  private ActivityLoginPsdBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ConstraintLayout ctLoginHuawei, @NonNull ConstraintLayout ctLoginWechat,
      @NonNull AppCompatEditText etTel, @NonNull TextView text,
      @NonNull LayoutCustomUmengTitleBinding title, @NonNull TextView tvCnCode,
      @NonNull TextView tvFindPwd, @NonNull TextView tvLogin, @NonNull TextView tvLoginMsg,
      @NonNull TextView tvLoginWechat, @NonNull PasswordEditTextView tvPsd,
      @NonNull TextView tvText, @NonNull TextView tvTips, @NonNull View vTelBg,
      @NonNull View vTelSplit) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ctLoginHuawei = ctLoginHuawei;
    this.ctLoginWechat = ctLoginWechat;
    this.etTel = etTel;
    this.text = text;
    this.title = title;
    this.tvCnCode = tvCnCode;
    this.tvFindPwd = tvFindPwd;
    this.tvLogin = tvLogin;
    this.tvLoginMsg = tvLoginMsg;
    this.tvLoginWechat = tvLoginWechat;
    this.tvPsd = tvPsd;
    this.tvText = tvText;
    this.tvTips = tvTips;
    this.vTelBg = vTelBg;
    this.vTelSplit = vTelSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the optional addView below does that, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPsdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so after any break the variable identifies the
    // first view found missing. Views checked after it are not examined.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.ct_login_huawei;
      ConstraintLayout ctLoginHuawei = ViewBindings.findChildViewById(rootView, id);
      if (ctLoginHuawei == null) {
        break missingId;
      }

      id = R.id.ct_login_wechat;
      ConstraintLayout ctLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (ctLoginWechat == null) {
        break missingId;
      }

      id = R.id.et_tel;
      AppCompatEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The title is first found as a plain View, because the field holds a binding object rather
      // than the view.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only after the null check above, so bind always receives an existing view.
      LayoutCustomUmengTitleBinding binding_title = LayoutCustomUmengTitleBinding.bind(title);

      id = R.id.tv_cn_code;
      TextView tvCnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCode == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd;
      TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_msg;
      TextView tvLoginMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMsg == null) {
        break missingId;
      }

      id = R.id.tv_login_wechat;
      TextView tvLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_psd;
      PasswordEditTextView tvPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvPsd == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_tel_bg;
      View vTelBg = ViewBindings.findChildViewById(rootView, id);
      if (vTelBg == null) {
        break missingId;
      }

      id = R.id.v_tel_split;
      View vTelSplit = ViewBindings.findChildViewById(rootView, id);
      if (vTelSplit == null) {
        break missingId;
      }

      // The constructor receives the nested title binding in place of the View found for the
      // title.
      return new ActivityLoginPsdBinding((ConstraintLayout) rootView, cbCheck, ctLoginHuawei,
          ctLoginWechat, etTel, text, binding_title, tvCnCode, tvFindPwd, tvLogin, tvLoginMsg,
          tvLoginWechat, tvPsd, tvText, tvTips, vTelBg, vTelSplit);
    }
    // Resolves the stored ID to a package:id/name string so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
