/*
 * Wraps the discovery list layout. inflate builds the view tree from
 * R.layout.xs_fragment_discovery_list and hands its root to bind. bind looks up the list and the
 * refresh layout and keeps them in final fields. bind can also be called on a tree inflated
 * elsewhere, and it throws if either required child is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class XsFragmentDiscoveryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.rvNews.
   */
  @NonNull
  public final RecyclerView newsList;

  /**
   * Bound to R.id.smartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private XsFragmentDiscoveryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView newsList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.newsList = newsList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsFragmentDiscoveryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsFragmentDiscoveryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, and bind needs that
    // root; parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.xs_fragment_discovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsFragmentDiscoveryListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the message names the first missing view; if
    // both are absent, rvNews is reported.
    missingId: {
      id = R.id.rvNews;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XsFragmentDiscoveryListBinding((ConstraintLayout) rootView, newsList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
