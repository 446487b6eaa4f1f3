package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.AdVideoView;

/**
 * View binding for layout_content_ad.xml (a <merge> layout: the views are inflated into the given parent).
 */
public final class LayoutContentAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flAdVideo;

  @NonNull
  public final AdVideoView adVideo;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvAdClose;

  private LayoutContentAdBinding(@NonNull View rootView, @NonNull FrameLayout flAdVideo, @NonNull AdVideoView adVideo, @NonNull ImageView ivAd, @NonNull TextView tvAdClose) {
    this.rootView = rootView;
    this.flAdVideo = flAdVideo;
    this.adVideo = adVideo;
    this.ivAd = ivAd;
    this.tvAdClose = tvAdClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_content_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_ad_video;
      FrameLayout flAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (flAdVideo == null) {
        break missingId;
      }

      id = R.id.ad_video;
      AdVideoView adVideo = ViewBindings.findChildViewById(rootView, id);
      if (adVideo == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_close;
      TextView tvAdClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAdClose == null) {
        break missingId;
      }

      return new LayoutContentAdBinding(rootView, flAdVideo, adVideo, ivAd, tvAdClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
