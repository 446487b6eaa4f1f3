/*
 * Gathers the views of the activity_time_zone_list layout into one object, including a nested
 * LayoutNewsNotDataBinding for the included no-data block. inflate builds the layout and passes
 * its root to bind. bind searches the root's descendants for seven ids in order, wraps the
 * included view through the nested binding's own bind, and throws naming the first missing id. The
 * root must be a ConstraintLayout.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.sidebar.SideBar;

public final class ActivityTimeZoneListBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Holds a nested binding rather than a View, so the included block's inner views are reached
   * through this field. The included view itself is that binding's root.
   */
  @NonNull
  public final LayoutNewsNotDataBinding includeNoData;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvLetter;

  private ActivityTimeZoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull LayoutNewsNotDataBinding includeNoData,
      @NonNull AppCompatImageView ivClearSearch, @NonNull RecyclerView rvList,
      @NonNull SideBar sideBar, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvLetter) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.includeNoData = includeNoData;
    this.ivClearSearch = ivClearSearch;
    this.rvList = rvList;
    this.sideBar = sideBar;
    this.tvBack = tvBack;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below, so bind gets the layout root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_zone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups stop at the first miss. If et_search and tv_letter were both absent, only
      // et_search would be named.
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_no_data;
      // Fetched as a plain View, because it is only handed to the nested binding's bind and is not
      // stored directly.
      View includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by this call leaves this method
      // before iv_clear_search is searched, and no missing-view message from this method is
      // produced.
      LayoutNewsNotDataBinding binding_includeNoData = LayoutNewsNotDataBinding.bind(includeNoData);

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Last lookup. After it, only the cast below can still fail.
      id = R.id.tv_letter;
      AppCompatTextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      // The nested binding is passed instead of the raw included view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTimeZoneListBinding((ConstraintLayout) rootView, etSearch,
          binding_includeNoData, ivClearSearch, rvList, sideBar, tvBack, tvLetter);
    }
    // id holds the lookup that broke out. A failure inside the nested bind never reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
