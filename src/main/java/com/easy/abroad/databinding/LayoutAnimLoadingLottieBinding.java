/*
 * Binds a layout made of a single LottieAnimationView at its root, so rootView and animationView
 * are one and the same object and bind does no child search.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

public final class LayoutAnimLoadingLottieBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private LayoutAnimLoadingLottieBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimLoadingLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimLoadingLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_anim_loading_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimLoadingLottieBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming rootView before the cast; any other view type fails
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView animationView = (LottieAnimationView) rootView;

    return new LayoutAnimLoadingLottieBinding((LottieAnimationView) rootView, animationView);
  }
}
