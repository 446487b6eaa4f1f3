/*
 * Holds typed references to the home_fragment layout's root ConstraintLayout and thirteen of its
 * child views, so callers can read them as fields instead of repeating lookups. Both inflate
 * methods build the view tree from R.layout.home_fragment and pass its root to bind. bind finds
 * each child by id and then either creates the binding through the private constructor or throws
 * an exception that names the first id it could not find. Every field is final and set once, so an
 * instance stays tied to the one tree it was bound to.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.FloatAdView;
import com.easy.abroad.view.IndicatorBannerView;
import com.easy.abroad.view.MyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndicatorBannerView bnMainBanner;

  @NonNull
  public final ConstraintLayout clNetError;

  @NonNull
  public final ImageView imageNoNet;

  @NonNull
  public final FloatAdView layoutAd;

  @NonNull
  public final ConstraintLayout layoutMainToolbar;

  @NonNull
  public final RecyclerView newsRecycler;

  /**
   * This is the same object as rootView, because bind takes it from a cast of the root and not
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MyScrollView scrollRoot;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final View statusbar;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvMainAppName;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorBannerView bnMainBanner, @NonNull ConstraintLayout clNetError,
      @NonNull ImageView imageNoNet, @NonNull FloatAdView layoutAd,
      @NonNull ConstraintLayout layoutMainToolbar, @NonNull RecyclerView newsRecycler,
      @NonNull ConstraintLayout rootLayout, @NonNull MyScrollView scrollRoot,
      @NonNull RecyclerView serviceRecycler, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull View statusbar, @NonNull RecyclerView tabRecycler, @NonNull TextView tvCity,
      @NonNull TextView tvMainAppName) {
    this.rootView = rootView;
    this.bnMainBanner = bnMainBanner;
    this.clNetError = clNetError;
    this.imageNoNet = imageNoNet;
    this.layoutAd = layoutAd;
    this.layoutMainToolbar = layoutMainToolbar;
    this.newsRecycler = newsRecycler;
    this.rootLayout = rootLayout;
    this.scrollRoot = scrollRoot;
    this.serviceRecycler = serviceRecycler;
    this.smartRefresh = smartRefresh;
    this.statusbar = statusbar;
    this.tabRecycler = tabRecycler;
    this.tvCity = tvCity;
    this.tvMainAppName = tvMainAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so it can supply layout
    // params for the root. Attaching is done by hand below, so bind always gets the layout's own
    // root; an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id whose view was
      // missing. The lookups run in this fixed order, so when several views are absent only the
      // first is reported.
      id = R.id.bn_main_banner;
      // Assigning to a typed local casts the found view. A view of a different class under this id
      // throws ClassCastException instead of breaking out.
      IndicatorBannerView bnMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (bnMainBanner == null) {
        break missingId;
      }

      id = R.id.cl_net_error;
      ConstraintLayout clNetError = ViewBindings.findChildViewById(rootView, id);
      if (clNetError == null) {
        break missingId;
      }

      id = R.id.image_no_net;
      ImageView imageNoNet = ViewBindings.findChildViewById(rootView, id);
      if (imageNoNet == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FloatAdView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_main_toolbar;
      ConstraintLayout layoutMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainToolbar == null) {
        break missingId;
      }

      id = R.id.news_recycler;
      RecyclerView newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      // The root is not looked up by id. This cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_root;
      MyScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.tab_recycler;
      RecyclerView tabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabRecycler == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_main_app_name;
      TextView tvMainAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAppName == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups found a view, so no field of the new
      // binding is null.
      return new HomeFragmentBinding((ConstraintLayout) rootView, bnMainBanner, clNetError,
          imageNoNet, layoutAd, layoutMainToolbar, newsRecycler, rootLayout, scrollRoot,
          serviceRecycler, smartRefresh, statusbar, tabRecycler, tvCity, tvMainAppName);
    }
    // Example: if every view before tv_city is found but tv_city is not, id still equals
    // R.id.tv_city here, and its full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
