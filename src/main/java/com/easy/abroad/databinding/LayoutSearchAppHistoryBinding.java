/*
 * Binds the layout_search_app_history layout, a root ConstraintLayout with an image, a
 * RecyclerView list and a title text. bind checks the three children in a fixed order: image, then
 * list, then title. The first one not found stops the search and produces a NullPointerException
 * carrying its resource name. The root is exposed only as rootView, with no second container
 * field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutSearchAppHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerSearchHistory;

  @NonNull
  public final TextView tvSearchHistoryTitle;

  private LayoutSearchAppHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClear, @NonNull RecyclerView recyclerSearchHistory,
      @NonNull TextView tvSearchHistoryTitle) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.recyclerSearchHistory = recyclerSearchHistory;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAppHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAppHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the returned view is the inflated root; a requested
    // attach is done by the addView below.
    View root = inflater.inflate(R.layout.layout_search_app_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAppHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both the image and the list were missing,
      // only the image's id appears in the message.
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_search_history;
      RecyclerView recyclerSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_history_title;
      TextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found, so a root of another
      // ViewGroup type that has all three children fails here with a ClassCastException.
      return new LayoutSearchAppHistoryBinding((ConstraintLayout) rootView, ivClear,
          recyclerSearchHistory, tvSearchHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
