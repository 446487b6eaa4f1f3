/*
 * Binds the discovery tab layout, whose views are inflated straight into a caller-supplied parent.
 * That parent becomes the binding's root, and the only required child is the tab list.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class XsLayoutDiscoveryTabBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView tabList;

  private XsLayoutDiscoveryTabBinding(@NonNull View rootView, @NonNull RecyclerView tabList) {
    this.rootView = rootView;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsLayoutDiscoveryTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent fails here with a named
    // exception instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind searches parent itself for rvTab.
    inflater.inflate(R.layout.xs_layout_discovery_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static XsLayoutDiscoveryTabBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup failed, for the exception message below.
    missingId: {
      id = R.id.rvTab;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      return new XsLayoutDiscoveryTabBinding(rootView, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
