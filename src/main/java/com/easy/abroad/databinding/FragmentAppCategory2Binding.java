/*
 * Binds the fragment_app_category_2 layout: inflate creates the tree from that layout and bind
 * resolves nine children by id. Two of those children are included layouts, and each is wrapped in
 * its own binding class instead of being kept as a raw view. The lookups run in declaration order
 * inside a labeled block. A null at any step skips the remaining lookups and ends in an exception
 * naming the missing id, so a partly filled instance is never returned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.easy.abroad.R;
import com.easy.abroad.view.refreshlayout.SingleSideSmartRefreshLayout;

public final class FragmentAppCategory2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  /**
   * A nested binding built over the included net-error layout rather than a raw view, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutNetErrorBinding flNetError;

  @NonNull
  public final FrameLayout frameSkeleton;

  /**
   * Also a nested binding, built from the view found under layout_skeleton; its inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutSkeletonAppCategoryContentBinding layoutSkeleton;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final SingleSideSmartRefreshLayout scrollRoot;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentAppCategory2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull LayoutNetErrorBinding flNetError,
      @NonNull FrameLayout frameSkeleton, @NonNull LayoutSkeletonAppCategoryContentBinding layoutSkeleton,
      @NonNull RecyclerView recyclerCategory, @NonNull SingleSideSmartRefreshLayout scrollRoot,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.flNetError = flNetError;
    this.frameSkeleton = frameSkeleton;
    this.layoutSkeleton = layoutSkeleton;
    this.recyclerCategory = recyclerCategory;
    this.scrollRoot = scrollRoot;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppCategory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppCategory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params; addView below attaches, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_category_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppCategory2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it names the failing view. If
    // view_line_2 is missing, the seven earlier lookups and both nested bindings have already run,
    // id holds R.id.view_line_2, and the throw below reports it.
    missingId: {
      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.fl_net_error;
      // The child is found as a plain View because the id marks an include. It is null-checked
      // first, then handed to the nested binding's bind before the next lookup.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      LayoutNetErrorBinding binding_flNetError = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.frame_skeleton;
      FrameLayout frameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (frameSkeleton == null) {
        break missingId;
      }

      id = R.id.layout_skeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonAppCategoryContentBinding binding_layoutSkeleton = LayoutSkeletonAppCategoryContentBinding.bind(layoutSkeleton);

      id = R.id.recycler_category;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      SingleSideSmartRefreshLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAppCategory2Binding((ConstraintLayout) rootView, constraintContent,
          binding_flNetError, frameSkeleton, binding_layoutSkeleton, recyclerCategory, scrollRoot,
          viewLine1, viewLine2, vpContent);
    }
    // The numeric id is turned into its full resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
