/*
 * Wraps the activity_app_zone layout so callers get typed references to its ConstraintLayout root
 * and four required children: an included network-error layout, a skeleton FrameLayout, a
 * RecyclerView and a SmartRefreshLayout. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up every child by ID before it calls the private constructor, and it can
 * also be called alone on a tree inflated elsewhere. A binding is never built with a missing
 * child, because bind throws instead.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAppZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built in bind from the child with ID fl_net_error, which is wrapped in its own binding rather
   * than stored as a plain view.
   */
  @NonNull
  public final LayoutNetErrorBinding netError;

  @NonNull
  public final FrameLayout skeletonFrame;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityAppZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetErrorBinding netError, @NonNull FrameLayout skeletonFrame,
      @NonNull RecyclerView recyclerItem, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.netError = netError;
    this.skeletonFrame = skeletonFrame;
    this.recyclerItem = recyclerItem;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still lets parent supply layout parameters, and
    // the view is then added by hand below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The included child is wrapped before frame_skeleton and the later IDs are checked, so this
      // step always runs ahead of those lookups.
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

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even after every child was found.
      return new ActivityAppZoneBinding((ConstraintLayout) rootView, binding_flNetError,
          frameSkeleton, recyclerItem, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
