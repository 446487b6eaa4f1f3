/*
 * Binds the activity_whats_app_fix layout to typed fields: two ConstraintLayout groups, a
 * RecyclerView, a NestedScrollView, seven TextViews and two Lottie animation views, along with the
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind resolves each child
 * by id in a fixed order and raises a NullPointerException naming the first one not found. Several
 * views come in pairs whose ids differ by a _shrink suffix, and each member of a pair is stored in
 * its own field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

public final class ActivityWhatsAppFixBinding implements ViewBinding {
  /**
   * The same object as contentLayout; both fields point at the layout root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressShrink;

  @NonNull
  public final ConstraintLayout clProgressWhole;

  /**
   * Not looked up by id. bind assigns the root itself here, so this view can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rvFixFunction;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNextShrink;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressShrink;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusShrink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LottieAnimationView webLoading;

  @NonNull
  public final LottieAnimationView webLoadingShrink;

  private ActivityWhatsAppFixBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProgressShrink, @NonNull ConstraintLayout clProgressWhole,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView rvFixFunction,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvNext,
      @NonNull TextView tvNextShrink, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressShrink, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusShrink, @NonNull TextView tvTitle,
      @NonNull LottieAnimationView webLoading, @NonNull LottieAnimationView webLoadingShrink) {
    this.rootView = rootView;
    this.clProgressShrink = clProgressShrink;
    this.clProgressWhole = clProgressWhole;
    this.contentLayout = contentLayout;
    this.rvFixFunction = rvFixFunction;
    this.scrollView = scrollView;
    this.tvNext = tvNext;
    this.tvNextShrink = tvNextShrink;
    this.tvProgress = tvProgress;
    this.tvProgressShrink = tvProgressShrink;
    this.tvStatus = tvStatus;
    this.tvStatusShrink = tvStatusShrink;
    this.tvTitle = tvTitle;
    this.webLoading = webLoading;
    this.webLoadingShrink = webLoadingShrink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsAppFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsAppFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater does not add the root. The parent, when non-null,
    // still lends layout params.
    View root = inflater.inflate(R.layout.activity_whats_app_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsAppFixBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and a break leaves it at the failing one. With
    // web_loading missing, the message names web_loading, and web_loading_shrink is not checked.
    missingId: {
      id = R.id.cl_progress_shrink;
      ConstraintLayout clProgressShrink = ViewBindings.findChildViewById(rootView, id);
      if (clProgressShrink == null) {
        break missingId;
      }

      id = R.id.cl_progress_whole;
      ConstraintLayout clProgressWhole = ViewBindings.findChildViewById(rootView, id);
      if (clProgressWhole == null) {
        break missingId;
      }

      // The root is cast here with no id check. A root that is not a LinearLayout throws
      // ClassCastException at this point, before rvFixFunction is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rvFixFunction;
      RecyclerView rvFixFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFixFunction == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_next_shrink;
      TextView tvNextShrink = ViewBindings.findChildViewById(rootView, id);
      if (tvNextShrink == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_shrink;
      TextView tvProgressShrink = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressShrink == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_shrink;
      TextView tvStatusShrink = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusShrink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind only finds the two animation views; it sets no animation and starts no playback.
      id = R.id.web_loading;
      LottieAnimationView webLoading = ViewBindings.findChildViewById(rootView, id);
      if (webLoading == null) {
        break missingId;
      }

      id = R.id.web_loading_shrink;
      LottieAnimationView webLoadingShrink = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingShrink == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and contentLayout arguments are the same
      // LinearLayout.
      return new ActivityWhatsAppFixBinding((LinearLayout) rootView, clProgressShrink,
          clProgressWhole, contentLayout, rvFixFunction, scrollView, tvNext, tvNextShrink,
          tvProgress, tvProgressShrink, tvStatus, tvStatusShrink, tvTitle, webLoading,
          webLoadingShrink);
    }
    // getResourceName maps the stored int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
