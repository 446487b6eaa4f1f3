/*
 * Wraps the activity_search_news layout, whose root is a LinearLayout, in an object that exposes
 * its views as typed fields. Inflation goes through inflate, which always ends in bind. bind looks
 * up each of the eighteen required children by ID and either passes them all to the private
 * constructor or throws, naming the first one missing. No child here is wrapped in a nested
 * binding, so every field holds a view directly.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSShapeLinearLayout;

public final class ActivitySearchNewsBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, cast to LinearLayout. getRoot hands it back for
   * setContentView or for adding to a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final XSTextView btnSearch;

  @NonNull
  public final LinearLayout clearSearchHistoryLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearchHistory;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvRecommendKeywords;

  @NonNull
  public final RecyclerView rvSearchKeywordHistoryList;

  @NonNull
  public final RecyclerView rvSearchNewsHot;

  @NonNull
  public final XSShapeLinearLayout searchBgLayout;

  @NonNull
  public final LinearLayout searchDefaultLayout;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final LinearLayout searchNewsHotLayout;

  @NonNull
  public final ConstraintLayout searchNewsKeywordHistoryLayout;

  @NonNull
  public final View shadowView;

  /**
   * Only bind calls this, after confirming that each view exists, so every field of a built
   * instance is non-null.
   */
  private ActivitySearchNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClearSearch, @NonNull XSTextView btnSearch,
      @NonNull LinearLayout clearSearchHistoryLayout, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearSearchHistory,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvNews,
      @NonNull RecyclerView rvRecommendKeywords,
      @NonNull RecyclerView rvSearchKeywordHistoryList,
      @NonNull RecyclerView rvSearchNewsHot, @NonNull XSShapeLinearLayout searchBgLayout,
      @NonNull LinearLayout searchDefaultLayout, @NonNull View searchDivider,
      @NonNull ConstraintLayout searchLayout, @NonNull LinearLayout searchNewsHotLayout,
      @NonNull ConstraintLayout searchNewsKeywordHistoryLayout, @NonNull View shadowView) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.btnSearch = btnSearch;
    this.clearSearchHistoryLayout = clearSearchHistoryLayout;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClearSearchHistory = ivClearSearchHistory;
    this.ivSearch = ivSearch;
    this.rvNews = rvNews;
    this.rvRecommendKeywords = rvRecommendKeywords;
    this.rvSearchKeywordHistoryList = rvSearchKeywordHistoryList;
    this.rvSearchNewsHot = rvSearchNewsHot;
    this.searchBgLayout = searchBgLayout;
    this.searchDefaultLayout = searchDefaultLayout;
    this.searchDivider = searchDivider;
    this.searchLayout = searchLayout;
    this.searchNewsHotLayout = searchNewsHotLayout;
    this.searchNewsKeywordHistoryLayout = searchNewsKeywordHistoryLayout;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so that layout parameters can be generated for the root;
   * attaching is done afterwards by addView. That call requires parent to be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // On a failed lookup the break leaves the block with id set to the failing ID and skips the
    // constructor. For example, if searchDivider were missing, the later IDs such as searchLayout
    // are never looked up and the message names searchDivider.
    missingId: {
      id = R.id.btnClearSearch;
      // findChildViewById searches beneath rootView and returns null for an absent ID; the found
      // view takes the type of the variable it is assigned to.
      ImageView btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      XSTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clearSearchHistoryLayout;
      LinearLayout clearSearchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearSearchHistory;
      ImageView ivClearSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rvRecommendKeywords;
      RecyclerView rvRecommendKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendKeywords == null) {
        break missingId;
      }

      id = R.id.rvSearchKeywordHistoryList;
      RecyclerView rvSearchKeywordHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchKeywordHistoryList == null) {
        break missingId;
      }

      id = R.id.rvSearchNewsHot;
      RecyclerView rvSearchNewsHot = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchNewsHot == null) {
        break missingId;
      }

      id = R.id.searchBgLayout;
      XSShapeLinearLayout searchBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBgLayout == null) {
        break missingId;
      }

      id = R.id.searchDefaultLayout;
      LinearLayout searchDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDefaultLayout == null) {
        break missingId;
      }

      id = R.id.searchDivider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchNewsHotLayout;
      LinearLayout searchNewsHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNewsHotLayout == null) {
        break missingId;
      }

      id = R.id.searchNewsKeywordHistoryLayout;
      ConstraintLayout searchNewsKeywordHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNewsKeywordHistoryLayout == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout; a different root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivitySearchNewsBinding((LinearLayout) rootView, btnClearSearch, btnSearch,
          clearSearchHistoryLayout, etSearch, ivBack, ivClearSearchHistory, ivSearch, rvNews,
          rvRecommendKeywords, rvSearchKeywordHistoryList, rvSearchNewsHot, searchBgLayout,
          searchDefaultLayout, searchDivider, searchLayout, searchNewsHotLayout,
          searchNewsKeywordHistoryLayout, shadowView);
    }
    // Reached only through a break. getResourceName converts the failing numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
