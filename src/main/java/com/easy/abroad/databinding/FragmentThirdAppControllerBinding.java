/*
 * Connects the views of the fragment_third_app_controller layout to typed, final fields, so
 * callers never do their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up twenty-four children by id in a fixed order and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. The view at child_empty is
 * wrapped in its own LayoutTabAppEmptyBinding rather than exposed as a bare view. If any lookup
 * returns null, bind stops at that id and throws instead of producing a partly filled binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.abroad.R;
import com.easy.abroad.common.loading.XSAppLoadingView;
import com.easy.abroad.common.view.state.XSAppErrorView;
import com.easy.abroad.mine.view.XSShapeTextView;
import com.easy.abroad.view.AppsGridView;
import com.easy.abroad.view.IndicatorBannerView;
import com.easy.abroad.view.IndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one reference per required view. An instance exists only after every lookup in bind has
 * succeeded, so users of its fields never need a null check.
 */
public final class FragmentThirdAppControllerBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot. bind casts to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView appIndicatorView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not a view but a second binding over the child_empty subtree. Reach the views inside it
   * through this object, which LayoutTabAppEmptyBinding.bind built.
   */
  @NonNull
  public final LayoutTabAppEmptyBinding childEmpty;

  @NonNull
  public final ConstraintLayout clMyapp;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final XSAppErrorView errorView;

  @NonNull
  public final AppsGridView installedApp;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivMoreMenu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleArrow;

  @NonNull
  public final IndicatorBannerView layoutBanner;

  @NonNull
  public final XSAppLoadingView loadingView;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final RecyclerView menuRv;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvCategoryMoreApp;

  @NonNull
  public final TextView tvCategoryMoreAppTitle;

  @NonNull
  public final TextView tvInstallTitle;

  @NonNull
  public final TextView tvMoreApp;

  @NonNull
  public final XSShapeTextView tvShortcutDeskNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivRecharge;

  /**
   * Private, so bind is the only way to construct an instance. It copies each argument to the
   * field of the same name without checking, relying on bind to have already rejected nulls.
   */
  private FragmentThirdAppControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView appIndicatorView, @NonNull AppBarLayout appbar,
      @NonNull LayoutTabAppEmptyBinding childEmpty, @NonNull ConstraintLayout clMyapp,
      @NonNull NestedScrollView emptyLayout, @NonNull XSAppErrorView errorView,
      @NonNull AppsGridView installedApp, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivMoreMenu, @NonNull ImageView ivSearch, @NonNull ImageView ivTitleArrow,
      @NonNull IndicatorBannerView layoutBanner, @NonNull XSAppLoadingView loadingView,
      @NonNull ViewPager2 mainViewPager, @NonNull RecyclerView menuRv,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvCategoryMoreApp,
      @NonNull TextView tvCategoryMoreAppTitle, @NonNull TextView tvInstallTitle,
      @NonNull TextView tvMoreApp, @NonNull XSShapeTextView tvShortcutDeskNum,
      @NonNull TextView tvTitle,
      @NonNull TabLayout tabLayout,
      @NonNull ImageView ivRecharge) {
    this.rootView = rootView;
    this.appIndicatorView = appIndicatorView;
    this.appbar = appbar;
    this.childEmpty = childEmpty;
    this.clMyapp = clMyapp;
    this.emptyLayout = emptyLayout;
    this.errorView = errorView;
    this.installedApp = installedApp;
    this.ivCustomerService = ivCustomerService;
    this.ivMoreMenu = ivMoreMenu;
    this.ivSearch = ivSearch;
    this.ivTitleArrow = ivTitleArrow;
    this.layoutBanner = layoutBanner;
    this.loadingView = loadingView;
    this.mainViewPager = mainViewPager;
    this.menuRv = menuRv;
    this.smartRefresh = smartRefresh;
    this.tvCategoryMoreApp = tvCategoryMoreApp;
    this.tvCategoryMoreAppTitle = tvCategoryMoreAppTitle;
    this.tvInstallTitle = tvInstallTitle;
    this.tvMoreApp = tvMoreApp;
    this.tvShortcutDeskNum = tvShortcutDeskNum;
    this.tvTitle = tvTitle;
    this.tabLayout = tabLayout;
    this.ivRecharge = ivRecharge;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
   * the view is left detached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentThirdAppControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdAppControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // parent. A non-null parent still lets the root get matching LayoutParams. Attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_third_app_controller, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached, so both paths get the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentThirdAppControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block used as an early exit: any break lands after it with id still holding the id
    // that failed. The successful path returns from inside the block.
    missingId: {
      id = R.id.appIndicatorView;
      // findChildViewById searches below the root and returns null when nothing matches. Its
      // generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here rather than the missing-view error.
      IndicatorView appIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (appIndicatorView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.child_empty;
      // Kept as a plain View because only its subtree matters. Typed access comes from the nested
      // binding built just after the null check.
      View childEmpty = ViewBindings.findChildViewById(rootView, id);
      if (childEmpty == null) {
        break missingId;
      }
      // Checks on the views inside child_empty are left to LayoutTabAppEmptyBinding.bind. This
      // method only requires the child_empty view itself.
      LayoutTabAppEmptyBinding binding_childEmpty = LayoutTabAppEmptyBinding.bind(childEmpty);

      id = R.id.cl_myapp;
      ConstraintLayout clMyapp = ViewBindings.findChildViewById(rootView, id);
      if (clMyapp == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      XSAppErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.installedApp;
      AppsGridView installedApp = ViewBindings.findChildViewById(rootView, id);
      if (installedApp == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_more_menu;
      ImageView ivMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMenu == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTitleArrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      IndicatorBannerView layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.loadingView;
      XSAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.menuRv;
      RecyclerView menuRv = ViewBindings.findChildViewById(rootView, id);
      if (menuRv == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_category_more_app;
      TextView tvCategoryMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryMoreApp == null) {
        break missingId;
      }

      id = R.id.tv_category_more_app_title;
      TextView tvCategoryMoreAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryMoreAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_install_title;
      TextView tvInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_app;
      TextView tvMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreApp == null) {
        break missingId;
      }

      id = R.id.tv_shortcut_desk_num;
      XSShapeTextView tvShortcutDeskNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutDeskNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the error names whichever comes first in
      // this sequence. For example, with both appbar and iv_recharge missing, the message names
      // appbar.
      id = R.id.iv_recharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null. The cast assumes the root is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentThirdAppControllerBinding((ConstraintLayout) rootView, appIndicatorView,
          appbar, binding_childEmpty, clMyapp, emptyLayout, errorView, installedApp,
          ivCustomerService, ivMoreMenu, ivSearch, ivTitleArrow, layoutBanner, loadingView,
          mainViewPager, menuRv, smartRefresh, tvCategoryMoreApp, tvCategoryMoreAppTitle,
          tvInstallTitle, tvMoreApp, tvShortcutDeskNum, tvTitle, tabLayout, ivRecharge);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals an absent required view. The layout and this lookup list must be changed together,
    // or every bind call fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
