/*
 * Binds the views of the activity_app_list layout to typed final fields, so callers can reach them
 * without their own lookups. There are two ways in: one of the inflate methods, or bind on a root
 * that is already inflated. Both paths end in bind, which finds each required child by id and
 * hands the results to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming the first missing id, so a binding that is returned has every field
 * filled.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private, so fields are set once and
 * never reassigned.
 */
public final class ActivityAppListBinding implements ViewBinding {
  /**
   * The root view that was passed to bind, cast to ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchEmptyContainer;

  @NonNull
  public final ConstraintLayout constraintSearchHint;

  @NonNull
  public final EditText etSearch;

  /**
   * Holds the nested LayoutNetErrorBinding built from the view with id flNetError, not that raw
   * view, so its children are reached through this object.
   */
  @NonNull
  public final LayoutNetErrorBinding flNetError;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final ImageView ivSearchHintTop;

  /**
   * The same object as rootView, because bind assigns the root to both fields rather than looking
   * it up by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final SmartRefreshLayout srlAppList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSearchEmpty;

  @NonNull
  public final TextView tvSearchHint;

  private ActivityAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchEmptyContainer,
      @NonNull ConstraintLayout constraintSearchHint, @NonNull EditText etSearch,
      @NonNull LayoutNetErrorBinding flNetError, @NonNull ImageView ivSearchEmpty,
      @NonNull ImageView ivSearchHintTop, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerHistory,
      @NonNull SmartRefreshLayout srlAppList, @NonNull TitleBar titleBar,
      @NonNull TextView tvSearchEmpty, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.clSearchEmptyContainer = clSearchEmptyContainer;
    this.constraintSearchHint = constraintSearchHint;
    this.etSearch = etSearch;
    this.flNetError = flNetError;
    this.ivSearchEmpty = ivSearchEmpty;
    this.ivSearchHintTop = ivSearchHintTop;
    this.main = main;
    this.recycler = recycler;
    this.recyclerHistory = recyclerHistory;
    this.srlAppList = srlAppList;
    this.titleBar = titleBar;
    this.tvSearchEmpty = tvSearchEmpty;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the parent for layout
    // params only. When attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and falls through
    // to the throw with id still naming that view. Lookups run in this order, so if both et_search
    // and recycler are absent, only et_search is reported.
    missingId: {
      id = R.id.cl_search_empty_container;
      ConstraintLayout clSearchEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchEmptyContainer == null) {
        break missingId;
      }

      id = R.id.constraint_search_hint;
      ConstraintLayout constraintSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (constraintSearchHint == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flNetError;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The found view is handed to LayoutNetErrorBinding.bind, and the result is what the
      // constructor stores in flNetError.
      LayoutNetErrorBinding binding_flNetError = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.iv_search_empty;
      ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmpty == null) {
        break missingId;
      }

      id = R.id.iv_search_hint_top;
      ImageView ivSearchHintTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHintTop == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.srl_app_list;
      SmartRefreshLayout srlAppList = ViewBindings.findChildViewById(rootView, id);
      if (srlAppList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search_empty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // Reached only when all twelve id lookups found a view.
      return new ActivityAppListBinding((ConstraintLayout) rootView, clSearchEmptyContainer,
          constraintSearchHint, etSearch, binding_flNetError, ivSearchEmpty, ivSearchHintTop, main,
          recycler, recyclerHistory, srlAppList, titleBar, tvSearchEmpty, tvSearchHint);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
