/*
 * Gives typed access to the activity_collect layout: a content LinearLayout, an included no-data
 * layout, a loading view, an included web network-error layout, a tab layout, a
 * SmartRefreshLayout, a back TextView and a ViewPager under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind resolves each child by ID and turns the two included
 * layouts into nested bindings as it reaches them. The binding exists only if all eight children
 * were found; otherwise bind throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.easy.abroad.R;
import com.easy.abroad.collection.view.CollectionTabLayout;
import com.easy.abroad.common.loading.XSAppLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding created in bind from the include_no_data child.
   */
  @NonNull
  public final LayoutNewsNotDataBinding noDataLayout;

  @NonNull
  public final XSAppLoadingView loadingView;

  /**
   * Unlike the network-error field in the other layouts, this is a LayoutWebNetErrorBinding, built
   * from the net_error child.
   */
  @NonNull
  public final LayoutWebNetErrorBinding netError;

  /**
   * tabLayout is filled from ID rvTabc, refreshLayout from smartRefreshLayout, backText from
   * tv_back and viewPager from vpCollection.
   */
  @NonNull
  public final CollectionTabLayout tabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LayoutNewsNotDataBinding noDataLayout,
      @NonNull XSAppLoadingView loadingView, @NonNull LayoutWebNetErrorBinding netError,
      @NonNull CollectionTabLayout tabLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView backText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noDataLayout = noDataLayout;
    this.loadingView = loadingView;
    this.netError = netError;
    this.tabLayout = tabLayout;
    this.refreshLayout = refreshLayout;
    this.backText = backText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only provides layout parameters. A true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // The typed assignment casts the found view, so a view of another class under contentLayout
      // throws a ClassCastException instead of the missing-view exception.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include_no_data;
      View includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }
      // The included no-data child is wrapped right away, before loadingView and the later IDs are
      // checked.
      LayoutNewsNotDataBinding binding_includeNoData = LayoutNewsNotDataBinding.bind(includeNoData);

      id = R.id.loadingView;
      XSAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.net_error;
      View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      // The net_error child is wrapped in the web variant of the error binding, before rvTabc is
      // looked up.
      LayoutWebNetErrorBinding binding_netError = LayoutWebNetErrorBinding.bind(netError);

      id = R.id.rvTabc;
      CollectionTabLayout rvTabc = ViewBindings.findChildViewById(rootView, id);
      if (rvTabc == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.vpCollection;
      ViewPager vpCollection = ViewBindings.findChildViewById(rootView, id);
      if (vpCollection == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The two nested bindings are passed in place of
      // their raw child views.
      return new ActivityCollectBinding((ConstraintLayout) rootView, contentLayout,
          binding_includeNoData, loadingView, binding_netError, rvTabc, smartRefreshLayout, tvBack,
          vpCollection);
    }
    // For example, if rvTabc is missing, the first four lookups and both nested binds have already
    // run, id still holds R.id.rvTabc, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
