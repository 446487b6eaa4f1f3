/*
 * Binds the activity_wechat_band_tel layout: a checkbox, an AppCompatEditText, several TextViews,
 * two plain Views and a title section that is an included layout. inflate creates the tree and
 * passes its root to bind. bind resolves the eleven children by id in a fixed order and hands them
 * to the private constructor. The included title is wrapped in its own
 * LayoutCustomUmengTitleBinding, so callers reach its inner views through the title field.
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

public final class ActivityWechatBandTelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final TextView text;

  /**
   * A nested binding rather than a View. It is built from the view found under R.id.title, so its
   * fields are that section's own children.
   */
  @NonNull
  public final LayoutCustomUmengTitleBinding title;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvCnCode;

  @NonNull
  public final TextView tvRemindTimes;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvValidate;

  /**
   * These two fields are exposed only as View, so no widget-specific methods are available on
   * them.
   */
  @NonNull
  public final View vTelBg;

  @NonNull
  public final View vTelSplit;

  private ActivityWechatBandTelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull AppCompatEditText etTel, @NonNull TextView text,
      @NonNull LayoutCustomUmengTitleBinding title, @NonNull TextView tvBindTip,
      @NonNull TextView tvCnCode, @NonNull TextView tvRemindTimes, @NonNull TextView tvSendMsg,
      @NonNull TextView tvValidate, @NonNull View vTelBg, @NonNull View vTelSplit) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.etTel = etTel;
    this.text = text;
    this.title = title;
    this.tvBindTip = tvBindTip;
    this.tvCnCode = tvCnCode;
    this.tvRemindTimes = tvRemindTimes;
    this.tvSendMsg = tvSendMsg;
    this.tvValidate = tvValidate;
    this.vTelBg = vTelBg;
    this.vTelSplit = vTelSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatBandTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatBandTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed to the inflater as an attach target. If attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_wechat_band_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatBandTelBinding bind(@NonNull View rootView) {
    int id;
    // If tv_send_msg is absent, id is R.id.tv_send_msg when the block is left. The later
    // tv_validate, v_tel_bg and v_tel_split lookups are then skipped.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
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

      id = R.id.title;
      // Looked up as a plain View first, so the null check runs before the nested binding is built
      // from it.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after title was found non-null; this nested bind resolves the title section's
      // children beneath that view.
      LayoutCustomUmengTitleBinding binding_title = LayoutCustomUmengTitleBinding.bind(title);

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_cn_code;
      TextView tvCnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCode == null) {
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

      id = R.id.tv_validate;
      TextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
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

      // The root is cast to ConstraintLayout. A layout with a different root type fails here with
      // ClassCastException, even after every lookup has passed.
      return new ActivityWechatBandTelBinding((ConstraintLayout) rootView, cbCheck, etTel, text,
          binding_title, tvBindTip, tvCnCode, tvRemindTimes, tvSendMsg, tvValidate, vTelBg,
          vTelSplit);
    }
    // Only the break path reaches this line, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
