/*
 * Binds the fragment_third_app layout, a ConstraintLayout root, to typed fields. The fields cover
 * a swipe-refresh container, a scroll view, a banner, two apps grids, a list, several text and
 * plain views, and two embedded layouts. inflate builds the tree and hands it to bind, which runs
 * sixteen lookups in a fixed order. bind wraps the fl_net_error and layout_app_empty containers in
 * their own nested bindings and constructs the object only when every lookup succeeds, otherwise
 * throwing with the first missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppsGridView;
import com.easy.abroad.view.IndicatorBannerView;

public final class FragmentThirdAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLocalHot;

  @NonNull
  public final ConstraintLayout clWorldHot;

  /**
   * Nested binding over the view with id fl_net_error; that layout's own views are reached through
   * this field.
   */
  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  /**
   * One of two AppsGridView fields: this comes from installed_app and recyclerApp from
   * recycler_app, so the constructor order decides which is which.
   */
  @NonNull
  public final AppsGridView installedApp;

  /**
   * Holds the binding built in bind from the layout_app_empty view, not the view itself.
   */
  @NonNull
  public final LayoutAppEmptyBinding layoutAppEmpty;

  @NonNull
  public final IndicatorBannerView layoutBanner;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final AppsGridView recyclerApp;

  @NonNull
  public final RecyclerView recyclerLocalHot;

  @NonNull
  public final NestedScrollView scrollRoot;

  /**
   * A child found by id srl_main, not the root, so getRoot and this field return different views.
   */
  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvLocalHot;

  @NonNull
  public final TextView tvLocalHotArea;

  @NonNull
  public final TextView tvWorldHot;

  /**
   * viewLocalHot and viewWorldHot are typed only as View, so subtype-specific methods need a cast.
   */
  @NonNull
  public final View viewLocalHot;

  @NonNull
  public final View viewWorldHot;

  /**
   * Arguments are positional and several share a type: two more ConstraintLayouts besides the
   * root, two AppsGridViews, three TextViews and two plain Views. Swapping two of the same type
   * compiles but fills the wrong fields, so this order must match the call at the end of bind.
   */
  private FragmentThirdAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocalHot, @NonNull ConstraintLayout clWorldHot,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull AppsGridView installedApp,
      @NonNull LayoutAppEmptyBinding layoutAppEmpty, @NonNull IndicatorBannerView layoutBanner,
      @NonNull LinearLayout llMain, @NonNull AppsGridView recyclerApp,
      @NonNull RecyclerView recyclerLocalHot, @NonNull NestedScrollView scrollRoot,
      @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvLocalHot,
      @NonNull TextView tvLocalHotArea, @NonNull TextView tvWorldHot, @NonNull View viewLocalHot,
      @NonNull View viewWorldHot) {
    this.rootView = rootView;
    this.clLocalHot = clLocalHot;
    this.clWorldHot = clWorldHot;
    this.netErrorLayout = netErrorLayout;
    this.installedApp = installedApp;
    this.layoutAppEmpty = layoutAppEmpty;
    this.layoutBanner = layoutBanner;
    this.llMain = llMain;
    this.recyclerApp = recyclerApp;
    this.recyclerLocalHot = recyclerLocalHot;
    this.scrollRoot = scrollRoot;
    this.srlMain = srlMain;
    this.tvLocalHot = tvLocalHot;
    this.tvLocalHotArea = tvLocalHotArea;
    this.tvWorldHot = tvWorldHot;
    this.viewLocalHot = viewLocalHot;
    this.viewWorldHot = viewWorldHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_third_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_local_hot;
      ConstraintLayout clLocalHot = ViewBindings.findChildViewById(rootView, id);
      if (clLocalHot == null) {
        break missingId;
      }

      id = R.id.cl_world_hot;
      ConstraintLayout clWorldHot = ViewBindings.findChildViewById(rootView, id);
      if (clWorldHot == null) {
        break missingId;
      }

      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // Built as soon as its container is found; if any later lookup fails, this nested binding is
      // discarded when the call throws.
      LayoutNetErrorBinding netErrorLayout = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.installed_app;
      AppsGridView installedApp = ViewBindings.findChildViewById(rootView, id);
      if (installedApp == null) {
        break missingId;
      }

      id = R.id.layout_app_empty;
      // Kept as a plain View only until it is wrapped below; the field receives the wrapping
      // binding, not this view.
      View layoutAppEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppEmpty == null) {
        break missingId;
      }
      LayoutAppEmptyBinding binding_layoutAppEmpty = LayoutAppEmptyBinding.bind(layoutAppEmpty);

      id = R.id.layout_banner;
      IndicatorBannerView layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.recycler_app;
      AppsGridView recyclerApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApp == null) {
        break missingId;
      }

      id = R.id.recycler_local_hot;
      RecyclerView recyclerLocalHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLocalHot == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_local_hot;
      TextView tvLocalHot = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalHot == null) {
        break missingId;
      }

      id = R.id.tv_local_hot_area;
      TextView tvLocalHotArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalHotArea == null) {
        break missingId;
      }

      id = R.id.tv_world_hot;
      TextView tvWorldHot = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldHot == null) {
        break missingId;
      }

      id = R.id.view_local_hot;
      View viewLocalHot = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalHot == null) {
        break missingId;
      }

      id = R.id.view_world_hot;
      View viewWorldHot = ViewBindings.findChildViewById(rootView, id);
      if (viewWorldHot == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new FragmentThirdAppBinding((ConstraintLayout) rootView, clLocalHot, clWorldHot,
          netErrorLayout, installedApp, binding_layoutAppEmpty, layoutBanner, llMain, recyclerApp,
          recyclerLocalHot, scrollRoot, srlMain, tvLocalHot, tvLocalHotArea, tvWorldHot,
          viewLocalHot, viewWorldHot);
    }
    // Example: if cl_local_hot exists but cl_world_hot does not, id still holds R.id.cl_world_hot,
    // so its resource name is appended to the message and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
