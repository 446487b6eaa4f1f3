/*
 * Holds typed references to the views of the activity_login_verify_msg layout: a code input, a
 * phone-number label, a timer label and a login button, under an included title. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child by ID, turns the title
 * into a nested binding, and either returns the holder or throws, naming the first missing ID.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ActivityLoginVerifyMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etMsg;

  @NonNull
  public final TextView text;

  /**
   * Stored as a nested binding over the included title view, so its children are reached through
   * this object.
   */
  @NonNull
  public final LayoutCustomUmengTitleBinding title;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTimer;

  private ActivityLoginVerifyMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etMsg, @NonNull TextView text,
      @NonNull LayoutCustomUmengTitleBinding title, @NonNull TextView tvLogin,
      @NonNull TextView tvTel, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.text = text;
    this.title = title;
    this.tvLogin = tvLogin;
    this.tvTel = tvTel;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginVerifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginVerifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_verify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginVerifyMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first. When a null result breaks out of the block, id holds that
    // view's ID for the message below.
    missingId: {
      id = R.id.et_msg;
      AppCompatEditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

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
      // Runs only after the title view is confirmed non-null, and wraps it in its own binding
      // type.
      LayoutCustomUmengTitleBinding binding_title = LayoutCustomUmengTitleBinding.bind(title);

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new ActivityLoginVerifyMsgBinding((ConstraintLayout) rootView, etMsg, text,
          binding_title, tvLogin, tvTel, tvTimer);
    }
    // Converts the recorded ID into a package:id/name string so the exception names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
