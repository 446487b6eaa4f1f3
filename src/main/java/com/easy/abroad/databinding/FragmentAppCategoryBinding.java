/*
 * Binds the fragment_app_category layout: inflate builds the tree from that layout, then bind
 * finds seven children by id and keeps them, together with the root, in final fields. One child is
 * an included layout, which is wrapped in its own binding class. Lookups stop at the first missing
 * view, and an exception naming that id replaces a partly built binding.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.easy.abroad.R;

public final class FragmentAppCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  /**
   * A nested binding over the included net-error layout, not a raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutNetErrorBinding flNetError;

  @NonNull
  public final FrameLayout frameSkeleton;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View viewCategoryLine;

  @NonNull
  public final ViewPager2 vpContent;

  private FragmentAppCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull LayoutNetErrorBinding flNetError,
      @NonNull FrameLayout frameSkeleton, @NonNull RecyclerView recyclerCategory,
      @NonNull TextView tvSelect, @NonNull View viewCategoryLine, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.flNetError = flNetError;
    this.frameSkeleton = frameSkeleton;
    this.recyclerCategory = recyclerCategory;
    this.tvSelect = tvSelect;
    this.viewCategoryLine = viewCategoryLine;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; the explicit addView
    // attaches when requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_app_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it on the missing view. If tv_select is
    // absent, the four earlier children and the nested binding are already built, id holds
    // R.id.tv_select, and the throw below names it.
    missingId: {
      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.fl_net_error;
      // Looked up as a plain View because the id marks an include; after the null check it is
      // wrapped by the nested binding's bind.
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

      id = R.id.recycler_category;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_category_line;
      View viewCategoryLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryLine == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Only reached when all seven children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAppCategoryBinding((ConstraintLayout) rootView, constraintContent,
          binding_flNetError, frameSkeleton, recyclerCategory, tvSelect, viewCategoryLine,
          vpContent);
    }
    // The missing numeric id is turned into its full resource name so the exception message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
