/*
 * Wraps the view_banner_indicator layout, exposing its LinearLayout root, a Banner carousel and an
 * IndicatorView. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, then call bind. bind resolves banner first and indicator second by ID, and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.IndicatorView;
import com.youth.banner.Banner;

public final class ViewBannerIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final IndicatorView indicator;

  private ViewBannerIndicatorBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull IndicatorView indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching so that bind
    // receives the new root. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise this throws
      // ClassCastException after both lookups succeed.
      return new ViewBannerIndicatorBinding((LinearLayout) rootView, banner, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
