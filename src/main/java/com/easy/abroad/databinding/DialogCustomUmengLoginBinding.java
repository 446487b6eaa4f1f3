/*
 * Binds a layout whose RelativeLayout root contains one TextView, exposed as loginButton. bind
 * finds that TextView by the ID bt and throws a NullPointerException naming bt when it is missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogCustomUmengLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView loginButton;

  private DialogCustomUmengLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUmengLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUmengLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always receives the inflated root, not the parent; passing attachToParent true with no
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_custom_umeng_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUmengLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named loginButton but the view is read from ID bt, so a layout edit must keep
      // that ID.
      id = R.id.bt;
      TextView bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      // Casting after the lookup means a root that is not a RelativeLayout throws
      // ClassCastException only once bt is found.
      return new DialogCustomUmengLoginBinding((RelativeLayout) rootView, bt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
