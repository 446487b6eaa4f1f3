/*
 * Binds the fragment_list_page layout, whose root is a SmartRefreshLayout, to typed fields for a
 * loading view, a recycler list and an embedded network-error layout. bind checks the required
 * children in order and builds a nested LayoutNetErrorBinding from the error container along the
 * way. It constructs the object only after the last lookup, and otherwise reports the first
 * missing id in a NullPointerException.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.loading.XSAppLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentListPageBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Nested binding over the view with id fl_net_error_tab, so that layout's own views are reached
   * through this field.
   */
  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final XSAppLoadingView loadingViewTab;

  @NonNull
  public final RecyclerView pageRecyclerView;

  /**
   * Refers to the same object as rootView, because the refresh layout is the root itself rather
   * than a child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentListPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull XSAppLoadingView loadingViewTab,
      @NonNull RecyclerView pageRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.netErrorLayout = netErrorLayout;
    this.loadingViewTab = loadingViewTab;
    this.pageRecyclerView = pageRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_net_error_tab;
      View flNetErrorTab = ViewBindings.findChildViewById(rootView, id);
      if (flNetErrorTab == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so if a later required view is missing, this
      // nested binding is discarded when the call throws.
      LayoutNetErrorBinding netErrorLayout = LayoutNetErrorBinding.bind(flNetErrorTab);

      id = R.id.loadingView_tab;
      XSAppLoadingView loadingViewTab = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewTab == null) {
        break missingId;
      }

      id = R.id.pageRecyclerView;
      RecyclerView pageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pageRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the root is the refresh layout; a root of any other type makes
      // this cast throw ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentListPageBinding((SmartRefreshLayout) rootView, netErrorLayout,
          loadingViewTab, pageRecyclerView, refreshLayout);
    }
    // Example: with fl_net_error_tab present but loadingView_tab absent, id still equals
    // R.id.loadingView_tab here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
