/*
 * Wraps the inflated bottom login dialog layout in a holder that exposes its ConstraintLayout root
 * and the single TextView pwdLoginText. Both inflate overloads funnel into bind, the only code
 * that finds the child and builds the holder, so a view inflated elsewhere can also be passed
 * straight to bind.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogLayoutBottomCustomUmengLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView pwdLoginText;

  private DialogLayoutBottomCustomUmengLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pwdLoginText) {
    this.rootView = rootView;
    this.pwdLoginText = pwdLoginText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBottomCustomUmengLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBottomCustomUmengLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only lends layout params and the
    // view is added at most once, below; passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_bottom_custom_umeng_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBottomCustomUmengLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Breaking out skips the return and reaches the throw with id still naming the lookup that
    // failed.
    missingId: {
      id = R.id.tv_custom_umeng_login_pwd_login;
      TextView pwdLoginText = ViewBindings.findChildViewById(rootView, id);
      if (pwdLoginText == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout, else ClassCastException.
      return new DialogLayoutBottomCustomUmengLoginBinding((ConstraintLayout) rootView,
          pwdLoginText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
