/*
 * Binds the fragment_app_category_controller layout: inflate creates the tree from that layout,
 * then bind looks up nine children by id in a fixed order. Those children include a tab strip, a
 * pager, a Lottie animation view and a ConstraintLayout Group. One child is an included layout,
 * which is wrapped in its own binding. The first missing child stops the sequence and produces an
 * exception naming its id, so a returned instance always holds all nine references.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAppCategoryControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding for the included net-error layout rather than its view; that layout's children are
   * reached through it.
   */
  @NonNull
  public final LayoutNetErrorBinding flNetError;

  @NonNull
  public final FrameLayout frameSkeleton;

  /**
   * A ConstraintLayout Group, a helper that refers to other views by id; it is looked up here like
   * any other child.
   */
  @NonNull
  public final Group groupSlideHint;

  @NonNull
  public final ImageView ivSlideHintTop;

  @NonNull
  public final LottieAnimationView lottieTabScrollHint;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvSlideHint;

  @NonNull
  public final View viewSlideBg;

  @NonNull
  public final ViewPager2 vp;

  private FragmentAppCategoryControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetErrorBinding flNetError, @NonNull FrameLayout frameSkeleton,
      @NonNull Group groupSlideHint, @NonNull ImageView ivSlideHintTop,
      @NonNull LottieAnimationView lottieTabScrollHint, @NonNull TabLayout tab,
      @NonNull TextView tvSlideHint, @NonNull View viewSlideBg, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.flNetError = flNetError;
    this.frameSkeleton = frameSkeleton;
    this.groupSlideHint = groupSlideHint;
    this.ivSlideHintTop = ivSlideHintTop;
    this.lottieTabScrollHint = lottieTabScrollHint;
    this.tab = tab;
    this.tvSlideHint = tvSlideHint;
    this.viewSlideBg = viewSlideBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppCategoryControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppCategoryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call, so parent only provides layout params;
    // addView below performs the attach and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_app_category_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppCategoryControllerBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id on the failing view. If
    // lottie_tab_scroll_hint is missing, four children and the nested binding already exist, id is
    // R.id.lottie_tab_scroll_hint, and the throw after the block names it.
    missingId: {
      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The include is checked for null before the nested binding is built from it, so the nested
      // bind never receives null.
      LayoutNetErrorBinding binding_flNetError = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.frame_skeleton;
      FrameLayout frameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (frameSkeleton == null) {
        break missingId;
      }

      id = R.id.group_slide_hint;
      Group groupSlideHint = ViewBindings.findChildViewById(rootView, id);
      if (groupSlideHint == null) {
        break missingId;
      }

      id = R.id.iv_slide_hint_top;
      ImageView ivSlideHintTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideHintTop == null) {
        break missingId;
      }

      id = R.id.lottie_tab_scroll_hint;
      LottieAnimationView lottieTabScrollHint = ViewBindings.findChildViewById(rootView, id);
      if (lottieTabScrollHint == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_slide_hint;
      TextView tvSlideHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideHint == null) {
        break missingId;
      }

      id = R.id.view_slide_bg;
      View viewSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideBg == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAppCategoryControllerBinding((ConstraintLayout) rootView,
          binding_flNetError, frameSkeleton, groupSlideHint, ivSlideHintTop, lottieTabScrollHint,
          tab, tvSlideHint, viewSlideBg, vp);
    }
    // The failing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
