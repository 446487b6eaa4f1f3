package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.AdVideoView;

/**
 * View binding for layout_float_ad.xml.
 */
public final class LayoutFloatAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdVideoView gsyVideo;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final View videoClickCover;

  @NonNull
  public final ImageView ivHornVideo;

  @NonNull
  public final TextView tvClose;

  private LayoutFloatAdBinding(@NonNull ConstraintLayout rootView, @NonNull AdVideoView gsyVideo, @NonNull ImageView ivAd, @NonNull View videoClickCover, @NonNull ImageView ivHornVideo, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.gsyVideo = gsyVideo;
    this.ivAd = ivAd;
    this.videoClickCover = videoClickCover;
    this.ivHornVideo = ivHornVideo;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gsy_video;
      AdVideoView gsyVideo = ViewBindings.findChildViewById(rootView, id);
      if (gsyVideo == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.video_click_cover;
      View videoClickCover = ViewBindings.findChildViewById(rootView, id);
      if (videoClickCover == null) {
        break missingId;
      }

      id = R.id.iv_horn_video;
      ImageView ivHornVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivHornVideo == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new LayoutFloatAdBinding((ConstraintLayout) rootView, gsyVideo, ivAd, videoClickCover, ivHornVideo, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
