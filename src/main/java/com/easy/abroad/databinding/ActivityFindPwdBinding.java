/*
 * Binds the password recovery screen: a checkbox, a code input, a password field, a nested title
 * layout and several text labels. inflate builds R.layout.activity_find_pwd and passes the root to
 * bind, which resolves twelve children in a fixed order. bind throws on the first one absent, then
 * hands them to the private constructor. The title is held as a nested binding, and the password
 * field is a PasswordEditTextView.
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

public final class ActivityFindPwdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final AppCompatEditText etMsg;

  @NonNull
  public final TextView text;

  /**
   * A nested binding over the included title view, not a view itself; it is created inside bind
   * once the title view is found.
   */
  @NonNull
  public final LayoutCustomUmengTitleBinding title;

  @NonNull
  public final TextView tvFindPwdPhone;

  @NonNull
  public final TextView tvLogin;

  /**
   * Holds a PasswordEditTextView, so its members beyond TextView come from that class.
   */
  @NonNull
  public final PasswordEditTextView tvPsd;

  @NonNull
  public final TextView tvPsdTips;

  @NonNull
  public final TextView tvRemindTimes;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvValidateTime;

  private ActivityFindPwdBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull AppCompatEditText etMsg, @NonNull TextView text,
      @NonNull LayoutCustomUmengTitleBinding title, @NonNull TextView tvFindPwdPhone,
      @NonNull TextView tvLogin, @NonNull PasswordEditTextView tvPsd, @NonNull TextView tvPsdTips,
      @NonNull TextView tvRemindTimes, @NonNull TextView tvSendMsg,
      @NonNull TextView tvText, @NonNull TextView tvValidateTime) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.etMsg = etMsg;
    this.text = text;
    this.title = title;
    this.tvFindPwdPhone = tvFindPwdPhone;
    this.tvLogin = tvLogin;
    this.tvPsd = tvPsd;
    this.tvPsdTips = tvPsdTips;
    this.tvRemindTimes = tvRemindTimes;
    this.tvSendMsg = tvSendMsg;
    this.tvText = tvText;
    this.tvValidateTime = tvValidateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so bind always gets the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_msg;
      AppCompatEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      // The ID text is distinct from tv_text, and each is bound to its own field (text and
      // tvText).
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Binding the title happens before the later lookups, so any exception from that nested bind
      // propagates before a missing tv_login or later view is reported.
      LayoutCustomUmengTitleBinding binding_title = LayoutCustomUmengTitleBinding.bind(title);

      id = R.id.tv_find_pwd_phone;
      TextView tvFindPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwdPhone == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_psd;
      PasswordEditTextView tvPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvPsd == null) {
        break missingId;
      }

      id = R.id.tv_psd_tips;
      TextView tvPsdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdTips == null) {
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

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_validate_time;
      TextView tvValidateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all
      // twelve children exist.
      return new ActivityFindPwdBinding((ConstraintLayout) rootView, cbCheck, etMsg, text,
          binding_title, tvFindPwdPhone, tvLogin, tvPsd, tvPsdTips, tvRemindTimes, tvSendMsg,
          tvText, tvValidateTime);
    }
    // Only reached through a break; id still holds the failed lookup, so a missing tv_send_msg
    // yields a message ending in id/tv_send_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
