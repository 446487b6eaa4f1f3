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

import com.easy.abroad.R;
import com.easy.abroad.common.view.marquee.MarqueeView;

/**
 * View binding for xs_view_discovery_title_bar.xml (a <merge> layout: the views are inflated into the given parent).
 */
public final class XsViewDiscoveryTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final MarqueeView marqueeView;

  private XsViewDiscoveryTitleBarBinding(@NonNull View rootView, @NonNull LinearLayout titleLayout, @NonNull TextView titleText, @NonNull LinearLayout searchLayout, @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.searchLayout = searchLayout;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoveryTitleBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.xs_view_discovery_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static XsViewDiscoveryTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new XsViewDiscoveryTitleBarBinding(rootView, titleLayout, titleText, searchLayout, marqueeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
