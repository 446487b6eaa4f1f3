/*
 * Binds the layout_skeleton_search_app_list_item layout, a root ConstraintLayout with five plain
 * View children bound as skeletonView1 to skeletonView5. inflate creates the tree and passes its
 * root to bind, which looks up view_skeleton_1 through view_skeleton_5 in that order. bind returns
 * the binding only when all five are present. The first lookup that returns null ends the search,
 * and the thrown NullPointerException names that id, so later missing ids go unreported.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutSkeletonSearchAppListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, matching the lookup in bind, so callers get only the base View API.
   */
  @NonNull
  public final View skeletonView1;

  @NonNull
  public final View skeletonView2;

  @NonNull
  public final View skeletonView3;

  @NonNull
  public final View skeletonView4;

  @NonNull
  public final View skeletonView5;

  private LayoutSkeletonSearchAppListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View skeletonView1, @NonNull View skeletonView2, @NonNull View skeletonView3,
      @NonNull View skeletonView4, @NonNull View skeletonView5) {
    this.rootView = rootView;
    this.skeletonView1 = skeletonView1;
    this.skeletonView2 = skeletonView2;
    this.skeletonView3 = skeletonView3;
    this.skeletonView4 = skeletonView4;
    this.skeletonView5 = skeletonView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonSearchAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonSearchAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflated root itself is returned and can be cast in bind;
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_skeleton_search_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonSearchAppListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each of the five lookups sets id before searching, so whichever one fails leaves its own
      // id in place. For example, if views 1 and 2 exist but 3 does not, the message names
      // view_skeleton_3.
      id = R.id.view_skeleton_1;
      View skeletonView1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView1 == null) {
        break missingId;
      }

      id = R.id.view_skeleton_2;
      View skeletonView2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView2 == null) {
        break missingId;
      }

      id = R.id.view_skeleton_3;
      View skeletonView3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView3 == null) {
        break missingId;
      }

      id = R.id.view_skeleton_4;
      View skeletonView4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView4 == null) {
        break missingId;
      }

      id = R.id.view_skeleton_5;
      View skeletonView5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView5 == null) {
        break missingId;
      }

      return new LayoutSkeletonSearchAppListItemBinding((ConstraintLayout) rootView, skeletonView1,
          skeletonView2, skeletonView3, skeletonView4, skeletonView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
