/*
 * Binds the app picker screen used by feedback: a search box with a clear icon, an app list, a
 * back label and a divider line. inflate builds R.layout.activity_feedback_select_app and hands
 * the root to bind, which resolves six children in a fixed order. bind throws on the first child
 * that is missing and otherwise builds the binding through the private constructor.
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
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

public final class ActivityFeedbackSelectAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom shape layout under the ID ed_app_search, found before etSearch; the layout file
   * decides whether etSearch sits inside it, since the lookups do not depend on nesting.
   */
  @NonNull
  public final XSShapeConstraintLayout edAppSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final TextView tvBack;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  private ActivityFeedbackSelectAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSShapeConstraintLayout edAppSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull RecyclerView rvAppList, @NonNull TextView tvBack,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.edAppSearch = edAppSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvAppList = rvAppList;
    this.tvBack = tvBack;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so bind receives the layout root
    // rather than the parent; a null parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.activity_feedback_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackSelectAppBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.ed_app_search;
      XSShapeConstraintLayout edAppSearch = ViewBindings.findChildViewById(rootView, id);
      if (edAppSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rvAppList;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Last lookup in the chain; if both etSearch and v_line are missing, the error names
      // etSearch because it is checked first.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFeedbackSelectAppBinding((ConstraintLayout) rootView, edAppSearch,
          etSearch, ivClear, rvAppList, tvBack, vLine);
    }
    // The resource name replaces the bare integer ID in the message; a missing ivClear produces a
    // message ending in id/ivClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
