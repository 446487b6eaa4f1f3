/*
 * Wraps the activity_search_app layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate methods build the view tree from R.layout.activity_search_app and
 * pass its root to bind. bind finds every required child by ID, wraps each included sub-layout in
 * that layout's own binding object, and hands everything to the private constructor. The
 * constructor is private and bind either returns a finished object or throws, so every field of a
 * returned instance is set. A binding holds only references into its view tree, so it is usable
 * for as long as that tree is.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchAppBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as ConstraintLayout because bind casts the view it is
   * given to that class, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout clSearchHead;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout frameSearchContainer;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final AppCompatImageView ivGpSearchBg;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Built by passing the view found under R.id.layout_custom_err to that layout's own bind, so its
   * fields point into this same tree.
   */
  @NonNull
  public final LayoutNetCustomErrorBinding layoutCustomErr;

  @NonNull
  public final LayoutNetErrorBinding layoutError;

  @NonNull
  public final ConstraintLayout layoutGpSearchStatus;

  @NonNull
  public final ConstraintLayout layoutSearchContainer;

  /**
   * Uses the same binding class as layoutCustomErr but is a separate instance, wrapping the view
   * under R.id.layout_search_empty; the two share no views.
   */
  @NonNull
  public final LayoutNetCustomErrorBinding layoutSearchEmpty;

  @NonNull
  public final LayoutSearchAppHistoryBinding layoutSearchHistory;

  @NonNull
  public final LayoutSearchRecommendAppBinding layoutSearchRecommend;

  @NonNull
  public final LayoutSkeletonSearchAppListBinding layoutSkeletonSearchAppList;

  @NonNull
  public final LottieAnimationView lottieview;

  @NonNull
  public final RecyclerView recyclerAppList;

  @NonNull
  public final RecyclerView recyclerTips;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvGoogleTip;

  @NonNull
  public final TextView tvGpSearchGoogleTips;

  @NonNull
  public final TextView tvGpSearchStatus;

  @NonNull
  public final TextView tvMakeWish;

  @NonNull
  public final TextView tvSearchLocationName;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSearchContainerLine;

  /**
   * Private so that bind is the only way to create an instance. It stores each argument as given,
   * with no checks, relying on bind having already rejected any missing view.
   */
  private ActivitySearchAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout clSearchHead,
      @NonNull EditText editSearch, @NonNull FrameLayout frameSearchContainer,
      @NonNull AppCompatImageView ivClearSearch, @NonNull AppCompatImageView ivGpSearchBg,
      @NonNull ImageView ivSearch, @NonNull LayoutNetCustomErrorBinding layoutCustomErr,
      @NonNull LayoutNetErrorBinding layoutError,
      @NonNull ConstraintLayout layoutGpSearchStatus,
      @NonNull ConstraintLayout layoutSearchContainer,
      @NonNull LayoutNetCustomErrorBinding layoutSearchEmpty,
      @NonNull LayoutSearchAppHistoryBinding layoutSearchHistory,
      @NonNull LayoutSearchRecommendAppBinding layoutSearchRecommend,
      @NonNull LayoutSkeletonSearchAppListBinding layoutSkeletonSearchAppList,
      @NonNull LottieAnimationView lottieview, @NonNull RecyclerView recyclerAppList,
      @NonNull RecyclerView recyclerTips, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvBack, @NonNull TextView tvGoogleTip,
      @NonNull TextView tvGpSearchGoogleTips, @NonNull TextView tvGpSearchStatus,
      @NonNull TextView tvMakeWish, @NonNull TextView tvSearchLocationName, @NonNull TextView tvSearchResult,
      @NonNull TextView tvTitle, @NonNull View viewSearchContainerLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSearchHead = clSearchHead;
    this.editSearch = editSearch;
    this.frameSearchContainer = frameSearchContainer;
    this.ivClearSearch = ivClearSearch;
    this.ivGpSearchBg = ivGpSearchBg;
    this.ivSearch = ivSearch;
    this.layoutCustomErr = layoutCustomErr;
    this.layoutError = layoutError;
    this.layoutGpSearchStatus = layoutGpSearchStatus;
    this.layoutSearchContainer = layoutSearchContainer;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.layoutSearchHistory = layoutSearchHistory;
    this.layoutSearchRecommend = layoutSearchRecommend;
    this.layoutSkeletonSearchAppList = layoutSkeletonSearchAppList;
    this.lottieview = lottieview;
    this.recyclerAppList = recyclerAppList;
    this.recyclerTips = recyclerTips;
    this.smartRefresh = smartRefresh;
    this.tvBack = tvBack;
    this.tvGoogleTip = tvGoogleTip;
    this.tvGpSearchGoogleTips = tvGpSearchGoogleTips;
    this.tvGpSearchStatus = tvGpSearchStatus;
    this.tvMakeWish = tvMakeWish;
    this.tvSearchLocationName = tvSearchLocationName;
    this.tvSearchResult = tvSearchResult;
    this.tvTitle = tvTitle;
    this.viewSearchContainerLine = viewSearchContainerLine;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, which is the view an
   * activity passes to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, so parent only supplies layout parameters, then adds the
   * root itself when asked. When attachToParent is true, parent must be non-null because addView
   * is called on it. In both cases the tree goes through bind, so a missing ID fails here as well.
   */
  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children of an already inflated view. It works on a view inflated
   * elsewhere as long as that view is a ConstraintLayout containing every ID below.
   */
  @NonNull
  public static ActivitySearchAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that failed. Reaching the return inside the block means every lookup
    // succeeded. Checks run in field order, so if both edit_search and tv_back were absent, the
    // message would name edit_search because it is checked first.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this ID.
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_search_head;
      ConstraintLayout clSearchHead = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHead == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.frame_search_container;
      FrameLayout frameSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameSearchContainer == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_gp_search_bg;
      AppCompatImageView ivGpSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGpSearchBg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_custom_err;
      // Included layouts are first looked up as a plain View, because the binding they need is
      // created only after the null check passes.
      View layoutCustomErr = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomErr == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before the IDs after this one are
      // checked.
      LayoutNetCustomErrorBinding binding_layoutCustomErr = LayoutNetCustomErrorBinding.bind(layoutCustomErr);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutNetErrorBinding binding_layoutError = LayoutNetErrorBinding.bind(layoutError);

      id = R.id.layout_gp_search_status;
      ConstraintLayout layoutGpSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpSearchStatus == null) {
        break missingId;
      }

      id = R.id.layout_search_container;
      ConstraintLayout layoutSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchContainer == null) {
        break missingId;
      }

      // The empty-result area reuses the custom error layout, so it is wrapped with the same
      // binding class as layout_custom_err.
      id = R.id.layout_search_empty;
      View layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }
      LayoutNetCustomErrorBinding binding_layoutSearchEmpty = LayoutNetCustomErrorBinding.bind(layoutSearchEmpty);

      id = R.id.layout_search_history;
      View layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHistory == null) {
        break missingId;
      }
      LayoutSearchAppHistoryBinding binding_layoutSearchHistory = LayoutSearchAppHistoryBinding.bind(layoutSearchHistory);

      id = R.id.layout_search_recommend;
      View layoutSearchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchRecommend == null) {
        break missingId;
      }
      LayoutSearchRecommendAppBinding binding_layoutSearchRecommend = LayoutSearchRecommendAppBinding.bind(layoutSearchRecommend);

      id = R.id.layout_skeleton_search_app_list;
      View layoutSkeletonSearchAppList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeletonSearchAppList == null) {
        break missingId;
      }
      LayoutSkeletonSearchAppListBinding binding_layoutSkeletonSearchAppList = LayoutSkeletonSearchAppListBinding.bind(layoutSkeletonSearchAppList);

      id = R.id.lottieview;
      LottieAnimationView lottieview = ViewBindings.findChildViewById(rootView, id);
      if (lottieview == null) {
        break missingId;
      }

      id = R.id.recycler_app_list;
      RecyclerView recyclerAppList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppList == null) {
        break missingId;
      }

      id = R.id.recycler_tips;
      RecyclerView recyclerTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTips == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_google_tip;
      TextView tvGoogleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleTip == null) {
        break missingId;
      }

      id = R.id.tv_gp_search_google_tips;
      TextView tvGpSearchGoogleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGpSearchGoogleTips == null) {
        break missingId;
      }

      id = R.id.tv_gp_search_status;
      TextView tvGpSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpSearchStatus == null) {
        break missingId;
      }

      id = R.id.tv_make_wish;
      TextView tvMakeWish = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeWish == null) {
        break missingId;
      }

      id = R.id.tv_search_location_name;
      TextView tvSearchLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocationName == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_search_container_line;
      View viewSearchContainerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchContainerLine == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even though every lookup has passed.
      return new ActivitySearchAppBinding((ConstraintLayout) rootView, clContent, clSearchHead,
          editSearch, frameSearchContainer, ivClearSearch, ivGpSearchBg, ivSearch,
          binding_layoutCustomErr, binding_layoutError, layoutGpSearchStatus,
          layoutSearchContainer, binding_layoutSearchEmpty, binding_layoutSearchHistory,
          binding_layoutSearchRecommend, binding_layoutSkeletonSearchAppList, lottieview,
          recyclerAppList, recyclerTips, smartRefresh, tvBack, tvGoogleTip, tvGpSearchGoogleTips,
          tvGpSearchStatus, tvMakeWish, tvSearchLocationName, tvSearchResult, tvTitle, viewSearchContainerLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
