/*
 * Binds the fragment_app_category_app_zone layout: inflate produces the view tree and delegates to
 * bind. bind resolves six children by id in a fixed order; one of them is an included layout,
 * which is wrapped in its own binding. It either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.refreshlayout.HuaweiFooter2;
import com.easy.abroad.view.refreshlayout.HuaweiHeader2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppCategoryAppZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding for the included net-error layout, not the include's view itself; its children are
   * reached through it.
   */
  @NonNull
  public final LayoutNetErrorBinding flNetError;

  @NonNull
  public final FrameLayout frameSkeleton;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final HuaweiFooter2 rlFooter;

  @NonNull
  public final HuaweiHeader2 rlHeader;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentAppCategoryAppZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetErrorBinding flNetError, @NonNull FrameLayout frameSkeleton,
      @NonNull RecyclerView recyclerItem, @NonNull HuaweiFooter2 rlFooter,
      @NonNull HuaweiHeader2 rlHeader, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.flNetError = flNetError;
    this.frameSkeleton = frameSkeleton;
    this.recyclerItem = recyclerItem;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppCategoryAppZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppCategoryAppZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only shapes layout params; the
    // addView below does any attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_app_category_app_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppCategoryAppZoneBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the failing one. If
    // rl_header is missing, the four earlier children are already found, id is R.id.rl_header, and
    // the code after the block throws with that name.
    missingId: {
      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The nested binding is built right after the null check and before any later lookup, so it
      // exists only once the include was found.
      LayoutNetErrorBinding binding_flNetError = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.frame_skeleton;
      FrameLayout frameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (frameSkeleton == null) {
        break missingId;
      }

      id = R.id.recycler_item;
      RecyclerView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      HuaweiFooter2 rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_header;
      HuaweiHeader2 rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new FragmentAppCategoryAppZoneBinding((ConstraintLayout) rootView, binding_flNetError,
          frameSkeleton, recyclerItem, rlFooter, rlHeader, smartRefresh);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
