/*
 * Binds the desk_loading_popup layout: a LinearLayout root holding a Lottie animation view and a
 * title TextView. The one-argument inflate builds the tree without a parent, and the
 * three-argument form can attach it to one. Both end in bind, which looks up the two children by
 * id and stops at the first one missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

public final class DeskLoadingPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only located here; bind sets no animation and starts no playback.
   */
  @NonNull
  public final LottieAnimationView lottieInstall;

  @NonNull
  public final TextView tvTitle;

  private DeskLoadingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieInstall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lottieInstall = lottieInstall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeskLoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeskLoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.desk_loading_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeskLoadingPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both views were absent, the message names
      // lottie_install, because the block is left before tv_title is searched.
      id = R.id.lottie_install;
      LottieAnimationView lottieInstall = ViewBindings.findChildViewById(rootView, id);
      if (lottieInstall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DeskLoadingPopupBinding((LinearLayout) rootView, lottieInstall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
