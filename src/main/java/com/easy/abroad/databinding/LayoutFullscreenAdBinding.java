package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.AdVideoView;

/**
 * View binding for layout_fullscreen_ad.xml (a <merge> layout: the views are inflated into the given parent).
 */
public final class LayoutFullscreenAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdVideoView gsyVideo;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvClose;

  private LayoutFullscreenAdBinding(@NonNull View rootView, @NonNull AdVideoView gsyVideo, @NonNull ImageView ivAd, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.gsyVideo = gsyVideo;
    this.ivAd = ivAd;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_fullscreen_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFullscreenAdBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new LayoutFullscreenAdBinding(rootView, gsyVideo, ivAd, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
