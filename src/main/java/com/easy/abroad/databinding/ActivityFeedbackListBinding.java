/*
 * Binds the feedback list screen by inflating R.layout.activity_feedback_list and resolving its
 * error panel, list, refresh container and title bar into typed fields. inflate delegates to bind,
 * which looks each child up in turn and throws on the first one missing. The error panel is held
 * as its own LayoutNetErrorBinding rather than as a bare view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding over the error panel's view, not a view itself.
   */
  @NonNull
  public final LayoutNetErrorBinding flNetError;

  @NonNull
  public final RecyclerView rvFeedbackList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleBar titleFeedbacklist;

  private ActivityFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetErrorBinding flNetError, @NonNull RecyclerView rvFeedbackList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TitleBar titleFeedbacklist) {
    this.rootView = rootView;
    this.flNetError = flNetError;
    this.rvFeedbackList = rvFeedbackList;
    this.smartRefresh = smartRefresh;
    this.titleFeedbacklist = titleFeedbacklist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then attaches by
    // hand if asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.flNetError;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The panel is bound before the remaining lookups, so any exception from
      // LayoutNetErrorBinding.bind propagates before a missing rvFeedbackList could be reported.
      LayoutNetErrorBinding binding_flNetError = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.rvFeedbackList;
      RecyclerView rvFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.title_feedbacklist;
      TitleBar titleFeedbacklist = ViewBindings.findChildViewById(rootView, id);
      if (titleFeedbacklist == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFeedbackListBinding((ConstraintLayout) rootView, binding_flNetError,
          rvFeedbackList, smartRefresh, titleFeedbacklist);
    }
    // Turns the failed ID into its full resource name; for example, a missing smart_refresh yields
    // a message ending in id/smart_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
