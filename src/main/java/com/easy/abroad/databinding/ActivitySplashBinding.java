/*
 * Gathers the views of the activity_splash layout into one object. Unlike a strict binding, bind
 * never fails on a missing view. Each of its three lookups may leave its field null, and the root
 * is stored uncast. Callers get an instance from inflate or bind and must null-check each view
 * field before use.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.SplashAdView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as View, not a specific layout class, because bind stores the root without a cast, so
   * any root type is accepted.
   */
  @NonNull
  public final View rootView;

  @Nullable
  public final ConstraintLayout constraintSlogan;

  @Nullable
  public final ImageView ivSplashLogo;

  @Nullable
  public final SplashAdView layoutAd;

  private ActivitySplashBinding(@NonNull View rootView,
      @Nullable ConstraintLayout constraintSlogan, @Nullable ImageView ivSplashLogo,
      @Nullable SplashAdView layoutAd) {
    this.rootView = rootView;
    this.constraintSlogan = constraintSlogan;
    this.ivSplashLogo = ivSplashLogo;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // These views are optional in some layout variants, so missing ones stay null.
    ConstraintLayout constraintSlogan = ViewBindings.findChildViewById(rootView, R.id.constraint_slogan);

    ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, R.id.iv_splash_logo);

    SplashAdView layoutAd = ViewBindings.findChildViewById(rootView, R.id.layout_ad);

    // No missing-view exception is possible here. Any of constraintSlogan, ivSplashLogo and
    // layoutAd may be null in the returned binding.
    return new ActivitySplashBinding(rootView, constraintSlogan, ivSplashLogo, layoutAd);
  }
}
