/*
 * Wraps a layout whose root is a DiscoveryTabItemView. No children are looked up, and rootView and
 * tabItemView hold the same root object.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;
import com.easy.abroad.discovery.view.DiscoveryTabItemView;

import java.util.Objects;

public final class XsViewDiscoveryTabBinding implements ViewBinding {
  @NonNull
  public final DiscoveryTabItemView rootView;

  @NonNull
  public final DiscoveryTabItemView tabItemView;

  private XsViewDiscoveryTabBinding(@NonNull DiscoveryTabItemView rootView,
      @NonNull DiscoveryTabItemView tabItemView) {
    this.rootView = rootView;
    this.tabItemView = tabItemView;
  }

  @Override
  @NonNull
  public DiscoveryTabItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoveryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsViewDiscoveryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not parent, is returned; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.xs_view_discovery_tab, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsViewDiscoveryTabBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other view type fails this cast with a ClassCastException; a null root was
    // already rejected above with the label rootView.
    DiscoveryTabItemView tabItemView = (DiscoveryTabItemView) rootView;

    return new XsViewDiscoveryTabBinding(tabItemView, tabItemView);
  }
}
