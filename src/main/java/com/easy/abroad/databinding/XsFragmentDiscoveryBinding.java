/*
 * Binds the discovery screen layout. Its ConstraintLayout root holds a coordinator with an app
 * bar, a refresh layout, a pager, a tab bar, an entrances card, a search bar, a title row, loading
 * and error views and a floating ad view. The inflate overloads build the tree and pass its root
 * to bind. bind finds all thirteen children by ID in a fixed order and builds the holder only if
 * every one is found; otherwise it throws for the first absent child. The root is cast only when
 * the holder is built.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.FloatAdView;
import com.easy.abroad.common.loading.XSAppLoadingView;
import com.easy.abroad.common.view.state.XSAppErrorView;
import com.easy.abroad.discovery.entrance.DiscoveryEntrancesCard;
import com.easy.abroad.discovery.view.DiscoverySearchBar;
import com.easy.abroad.discovery.view.DiscoveryTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class XsFragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DiscoveryEntrancesCard discoveryEntrancesCard;

  @NonNull
  public final DiscoveryTabLayout discoveryTabLayout;

  @NonNull
  public final XSAppErrorView errorView;

  @NonNull
  public final FloatAdView floatAdView;

  @NonNull
  public final ImageView titleArrow;

  @NonNull
  public final XSAppLoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DiscoverySearchBar searchBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager newsPager;

  private XsFragmentDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DiscoveryEntrancesCard discoveryEntrancesCard,
      @NonNull DiscoveryTabLayout discoveryTabLayout, @NonNull XSAppErrorView errorView,
      @NonNull FloatAdView floatAdView, @NonNull ImageView titleArrow,
      @NonNull XSAppLoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull DiscoverySearchBar searchBar, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText, @NonNull ViewPager newsPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.discoveryEntrancesCard = discoveryEntrancesCard;
    this.discoveryTabLayout = discoveryTabLayout;
    this.errorView = errorView;
    this.floatAdView = floatAdView;
    this.titleArrow = titleArrow;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.newsPager = newsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so a fragment using this must attach or return the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done by hand below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xs_fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsFragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in sequence, and each stores its ID in id first. For example, if the
    // tab layout and the pager are both absent, the break happens at R.id.discoveryTabLayout and
    // the message names that ID.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Several fields do not match their IDs: coordinatorLayout comes from cdl, searchBar from
      // titleBar, titleArrow from ivTitleArrow, refreshLayout from smartRefreshLayout and
      // newsPager from vpNews. Search by the ID when changing the layout.
      id = R.id.cdl;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.discoveryEntrancesCard;
      DiscoveryEntrancesCard discoveryEntrancesCard = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEntrancesCard == null) {
        break missingId;
      }

      id = R.id.discoveryTabLayout;
      DiscoveryTabLayout discoveryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTabLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      XSAppErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.floatAdView;
      FloatAdView floatAdView = ViewBindings.findChildViewById(rootView, id);
      if (floatAdView == null) {
        break missingId;
      }

      id = R.id.ivTitleArrow;
      ImageView titleArrow = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow == null) {
        break missingId;
      }

      id = R.id.loadingView;
      XSAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The view with ID titleBar must be a DiscoverySearchBar; the assignment casts it to that
      // type.
      id = R.id.titleBar;
      DiscoverySearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vpNews;
      ViewPager newsPager = ViewBindings.findChildViewById(rootView, id);
      if (newsPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A root of another type throws
      // ClassCastException, but only once all thirteen children have been found.
      return new XsFragmentDiscoveryBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, discoveryEntrancesCard, discoveryTabLayout, errorView, floatAdView,
          titleArrow, loadingView, refreshLayout, searchBar, titleLayout, titleText, newsPager);
    }
    // Turns the ID left in id into its resource name, so the exception message points to the view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
