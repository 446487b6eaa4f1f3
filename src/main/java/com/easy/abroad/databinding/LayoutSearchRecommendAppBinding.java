/*
 * Binds the layout_search_recommend_app layout, whose root is a MotionLayout holding a
 * RecyclerView and a title text. inflate creates the view tree and delegates to bind, which finds
 * both children by id, list first. If one is missing, bind throws a NullPointerException with its
 * resource name. getRoot returns the MotionLayout typed as such.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutSearchRecommendAppBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final RecyclerView recyclerSearchRecommend;

  @NonNull
  public final TextView tvSearchHistoryTitle;

  private LayoutSearchRecommendAppBinding(@NonNull MotionLayout rootView,
      @NonNull RecyclerView recyclerSearchRecommend, @NonNull TextView tvSearchHistoryTitle) {
    this.rootView = rootView;
    this.recyclerSearchRecommend = recyclerSearchRecommend;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRecommendAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRecommendAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be the layout's top view, not the parent, since bind casts it to MotionLayout;
    // hence attach is false here and any attaching follows via addView.
    View root = inflater.inflate(R.layout.layout_search_recommend_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRecommendAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recycler_search_recommend;
      RecyclerView recyclerSearchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchRecommend == null) {
        break missingId;
      }

      // The title text uses the id tv_search_history_title, the same id name as the history
      // layout's title; lookups search only below this rootView, so the two do not clash.
      id = R.id.tv_search_history_title;
      TextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      return new LayoutSearchRecommendAppBinding((MotionLayout) rootView, recyclerSearchRecommend,
          tvSearchHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
