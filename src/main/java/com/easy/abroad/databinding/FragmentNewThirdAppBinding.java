/*
 * Binds the fragment_new_third_app layout, a ConstraintLayout root, to typed fields. The fields
 * cover a refresh layout, a scroll view, lists, an apps grid, texts, icons, two Group helpers and
 * an embedded network-error layout. inflate builds the tree and passes it to bind, which runs
 * sixteen child lookups in a fixed order and wraps the error container in its own
 * LayoutNetErrorBinding. The object is built only when every lookup succeeds. Field names differ
 * from layout ids: icon fields come from iv_ ids and text fields from tv_ ids, for example
 * menuIcon from iv_menu and city from tv_city.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppsGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewThirdAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding over the view with id fl_net_error; that layout's own views are reached through
   * it.
   */
  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  /**
   * A ConstraintLayout Group references other views of the layout rather than containing them, so
   * it has no children of its own.
   */
  @NonNull
  public final Group groupApp;

  @NonNull
  public final Group groupAppZone;

  @NonNull
  public final ImageView mainAppCleanIcon;

  @NonNull
  public final ImageView mainSearchIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppsGridView recyclerApp;

  @NonNull
  public final RecyclerView recyclerAppZone;

  /**
   * Bound from id recycler_item; its type is NestedScrollView, not RecyclerView.
   */
  @NonNull
  public final NestedScrollView recyclerItem;

  @NonNull
  public final RecyclerView recyclerRecommendApp;

  /**
   * Unlike the list-page layout, this refresh layout is a child found by id smart_refresh, not the
   * root.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appZoneTitle;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView mainAppName;

  @NonNull
  public final TextView recommendAppTitle;

  /**
   * Arguments are positional, and several share a type: three ImageViews, five TextViews, two
   * RecyclerViews and two Groups. Swapping two of the same type still compiles but fills the wrong
   * fields, so this order must match the call at the end of bind.
   */
  private FragmentNewThirdAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull Group groupApp,
      @NonNull Group groupAppZone, @NonNull ImageView mainAppCleanIcon,
      @NonNull ImageView mainSearchIcon, @NonNull ImageView menuIcon,
      @NonNull AppsGridView recyclerApp, @NonNull RecyclerView recyclerAppZone,
      @NonNull NestedScrollView recyclerItem, @NonNull RecyclerView recyclerRecommendApp,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView appTitle,
      @NonNull TextView appZoneTitle, @NonNull TextView city, @NonNull TextView mainAppName,
      @NonNull TextView recommendAppTitle) {
    this.rootView = rootView;
    this.netErrorLayout = netErrorLayout;
    this.groupApp = groupApp;
    this.groupAppZone = groupAppZone;
    this.mainAppCleanIcon = mainAppCleanIcon;
    this.mainSearchIcon = mainSearchIcon;
    this.menuIcon = menuIcon;
    this.recyclerApp = recyclerApp;
    this.recyclerAppZone = recyclerAppZone;
    this.recyclerItem = recyclerItem;
    this.recyclerRecommendApp = recyclerRecommendApp;
    this.smartRefresh = smartRefresh;
    this.appTitle = appTitle;
    this.appZoneTitle = appZoneTitle;
    this.city = city;
    this.mainAppName = mainAppName;
    this.recommendAppTitle = recommendAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewThirdAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewThirdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_third_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewThirdAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // Constructed as soon as the error container is found, before the other fifteen lookups; if
      // any later lookup fails, this nested binding is discarded when the call throws.
      LayoutNetErrorBinding netErrorLayout = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.group_app;
      Group groupApp = ViewBindings.findChildViewById(rootView, id);
      if (groupApp == null) {
        break missingId;
      }

      id = R.id.group_app_zone;
      Group groupAppZone = ViewBindings.findChildViewById(rootView, id);
      if (groupAppZone == null) {
        break missingId;
      }

      id = R.id.iv_main_app_clean;
      ImageView mainAppCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainAppCleanIcon == null) {
        break missingId;
      }

      id = R.id.iv_main_search;
      ImageView mainSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.recycler_app;
      AppsGridView recyclerApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApp == null) {
        break missingId;
      }

      id = R.id.recycler_app_zone;
      RecyclerView recyclerAppZone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppZone == null) {
        break missingId;
      }

      id = R.id.recycler_item;
      NestedScrollView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.recycler_recommend_app;
      RecyclerView recyclerRecommendApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommendApp == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_zone_title;
      TextView appZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (appZoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.tv_main_app_name;
      TextView mainAppName = ViewBindings.findChildViewById(rootView, id);
      if (mainAppName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_app_title;
      TextView recommendAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendAppTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new FragmentNewThirdAppBinding((ConstraintLayout) rootView, netErrorLayout, groupApp,
          groupAppZone, mainAppCleanIcon, mainSearchIcon, menuIcon, recyclerApp, recyclerAppZone,
          recyclerItem, recyclerRecommendApp, smartRefresh, appTitle, appZoneTitle, city,
          mainAppName, recommendAppTitle);
    }
    // Because the lookups run in order, only the first absent view is reported. With iv_menu and
    // tv_city both absent, the message names iv_menu, and tv_city is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
