/*
 * Holds typed references to the views of the activity_login layout: a ConstraintLayout root and a
 * Lottie animation view. The inflate overloads build the tree and delegate to bind. bind checks
 * the single required child and throws, naming it, when that child is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView lavLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView lavLogin) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lavLogin = lavLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; it is attached below when attachToParent is true,
    // and it must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, so both fields point to the same ConstraintLayout. No ID
      // is checked for it, which leaves lav_login as the only view that can be reported missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.lav_login;
      LottieAnimationView lavLogin = ViewBindings.findChildViewById(rootView, id);
      if (lavLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, contentLayout, lavLogin);
    }
    // Reached only after the break above, with id still holding lav_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
