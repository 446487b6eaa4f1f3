/*
 * Binds R.layout.fragment_desk_app_list to a holder of ten children under the root
 * ConstraintLayout: a refresh layout, a scroll view, a main LinearLayout, two AppsGridView grids,
 * the worldHot container with its text and plain view, and two included layouts wrapped by their
 * own binding classes. inflate produces the tree and delegates to bind, which resolves the ids in
 * a fixed order and returns the holder only when all of them are present. Otherwise it throws
 * NullPointerException naming the first absent id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppsGridView;

public final class FragmentDeskAppListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout worldHotLayout;

  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final AppsGridView installedApp;

  @NonNull
  public final LayoutAppEmptyBinding emptyLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppsGridView recyclerApp;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView worldHotText;

  @NonNull
  public final View worldHotView;

  /**
   * Arguments are positional. installedApp and recyclerApp are both AppsGridView, and
   * worldHotText sits next to the plain View worldHotView; swapping same-typed arguments compiles
   * but binds views to the wrong fields.
   */
  private FragmentDeskAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout worldHotLayout, @NonNull LayoutNetErrorBinding netErrorLayout,
      @NonNull AppsGridView installedApp, @NonNull LayoutAppEmptyBinding emptyLayout,
      @NonNull LinearLayout mainLayout, @NonNull AppsGridView recyclerApp,
      @NonNull NestedScrollView scrollRoot, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView worldHotText, @NonNull View worldHotView) {
    this.rootView = rootView;
    this.worldHotLayout = worldHotLayout;
    this.netErrorLayout = netErrorLayout;
    this.installedApp = installedApp;
    this.emptyLayout = emptyLayout;
    this.mainLayout = mainLayout;
    this.recyclerApp = recyclerApp;
    this.scrollRoot = scrollRoot;
    this.refreshLayout = refreshLayout;
    this.worldHotText = worldHotText;
    this.worldHotView = worldHotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeskAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeskAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this point; attachment happens in
    // the next step, and asking for it without a parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_desk_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeskAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_world_hot;
      ConstraintLayout worldHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (worldHotLayout == null) {
        break missingId;
      }

      id = R.id.fl_net_error;
      // fl_net_error is fetched as a plain View because it is the root of an included layout; it
      // is then handed to LayoutNetErrorBinding.bind, and the holder keeps that binding rather
      // than the raw view.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      LayoutNetErrorBinding netErrorLayout = LayoutNetErrorBinding.bind(flNetError);

      // installed_app and recycler_app are both AppsGridView, so which field a grid lands in
      // depends only on the id used in each lookup.
      id = R.id.installed_app;
      AppsGridView installedApp = ViewBindings.findChildViewById(rootView, id);
      if (installedApp == null) {
        break missingId;
      }

      id = R.id.layout_app_empty;
      View layoutAppEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppEmpty == null) {
        break missingId;
      }
      LayoutAppEmptyBinding emptyLayout = LayoutAppEmptyBinding.bind(layoutAppEmpty);

      id = R.id.ll_main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_app;
      AppsGridView recyclerApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApp == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_world_hot;
      TextView worldHotText = ViewBindings.findChildViewById(rootView, id);
      if (worldHotText == null) {
        break missingId;
      }

      id = R.id.view_world_hot;
      // The local is named viewWorldHot but ends up in the field worldHotView as the constructor's
      // last argument.
      View viewWorldHot = ViewBindings.findChildViewById(rootView, id);
      if (viewWorldHot == null) {
        break missingId;
      }

      return new FragmentDeskAppListBinding((ConstraintLayout) rootView, worldHotLayout,
          netErrorLayout, installedApp, emptyLayout, mainLayout, recyclerApp, scrollRoot,
          refreshLayout, worldHotText, viewWorldHot);
    }
    // Example: with srl_main missing and every earlier id present, id still holds R.id.srl_main
    // here, and the message ends with that resource's full name in package:id/srl_main form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
