/*
 * Wraps the single Banner child of a layout that inflate adds directly into the caller's parent,
 * binding against that parent as rootView.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.youth.banner.Banner;

import java.util.Objects;

public final class XsViewDiscoveryBannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Banner banner;

  private XsViewDiscoveryBannerBinding(@NonNull View rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoveryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException labelled parent, before any
    // inflation work.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, so the Banner lives under parent; that is why bind is
    // handed parent.
    inflater.inflate(R.layout.xs_view_discovery_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static XsViewDiscoveryBannerBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens, so a failure reports the banner id, turned into a name by
    // getResourceName, inside a NullPointerException.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new XsViewDiscoveryBannerBinding(rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
