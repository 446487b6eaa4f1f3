/*
 * Binds popup_login_bottom, exposing its root ConstraintLayout twice, as rootView and as layout,
 * plus a Lottie animation view. Inflation runs through bind, which casts the root first and then
 * looks up the single animation child. If that child is absent, bind throws with its resource
 * name.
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

public final class PopupLoginBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both; changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationView lavLogin;

  private PopupLoginBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LottieAnimationView lavLogin) {
    this.rootView = rootView;
    this.layout = layout;
    this.lavLogin = lavLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_login_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginBottomBinding bind(@NonNull View rootView) {
    // The root view itself is the inner layout.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Because the cast comes before the lookup, a root that is not a ConstraintLayout fails with
    // ClassCastException even when lav_login is present.
    int id;
    missingId: {
      id = R.id.lav_login;
      LottieAnimationView lavLogin = ViewBindings.findChildViewById(rootView, id);
      if (lavLogin == null) {
        break missingId;
      }

      return new PopupLoginBottomBinding((ConstraintLayout) rootView, layout, lavLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
