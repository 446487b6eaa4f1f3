/*
 * Binds a layout holding a Button and a TextView under a ConstraintLayout root: inflate builds the
 * tree, and bind looks up both children by id, returning a binding only when both exist. The first
 * absent child stops the search and is named in a NullPointerException, and the root cast comes
 * last.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutBottomCustomUmengLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view found under its id must be a Button, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final Button btnCustomUmengLoginHangout;

  @NonNull
  public final TextView tvCustomUmengLoginPwdLogin;

  private LayoutBottomCustomUmengLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCustomUmengLoginHangout, @NonNull TextView tvCustomUmengLoginPwdLogin) {
    this.rootView = rootView;
    this.btnCustomUmengLoginHangout = btnCustomUmengLoginHangout;
    this.tvCustomUmengLoginPwdLogin = tvCustomUmengLoginPwdLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCustomUmengLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCustomUmengLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; addView attaches it on request and needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.layout_bottom_custom_umeng_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCustomUmengLoginBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Two ordered lookups; with the button missing, the text view is not searched and id still
    // holds the button's id.
    missingId: {
      id = R.id.btn_custom_umeng_login_hangout;
      Button btnCustomUmengLoginHangout = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomUmengLoginHangout == null) {
        break missingId;
      }

      id = R.id.tv_custom_umeng_login_pwd_login;
      TextView tvCustomUmengLoginPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomUmengLoginPwdLogin == null) {
        break missingId;
      }

      return new LayoutBottomCustomUmengLoginBinding((ConstraintLayout) rootView,
          btnCustomUmengLoginHangout, tvCustomUmengLoginPwdLogin);
    }
    // Turns the recorded id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
