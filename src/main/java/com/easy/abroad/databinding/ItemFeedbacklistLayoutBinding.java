/*
 * Binds the item_feedbacklist_layout layout: a ConstraintLayout with two image views, a linear
 * layout and three text views. inflate builds the tree and hands it to bind. bind looks up all six
 * children by id in a fixed order and stops at the first one that is absent, so either every field
 * is non-null or no binding is returned.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemFeedbacklistLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFeedbackStatus;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * This field is a LinearLayout, so the view with id statusLayout must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvFeedbackStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemFeedbacklistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFeedbackStatus, @NonNull ImageView ivArrowRight,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvFeedbackStatus,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imageFeedbackStatus = imageFeedbackStatus;
    this.ivArrowRight = ivArrowRight;
    this.statusLayout = statusLayout;
    this.tvFeedbackStatus = tvFeedbackStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbacklistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbacklistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent gives only layout parameters. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedbacklist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbacklistLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in constructor argument order: image_feedback_status, ivArrowRight,
      // statusLayout, tv_feedback_status, tv_time, tv_type. Because id is reassigned before each
      // one, the first missing child is reported; for example, if only tv_time and tv_type are
      // absent, the message names tv_time.
      id = R.id.image_feedback_status;
      ImageView imageFeedbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedbackStatus == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_feedback_status;
      TextView tvFeedbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The only failure left is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemFeedbacklistLayoutBinding((ConstraintLayout) rootView, imageFeedbackStatus,
          ivArrowRight, statusLayout, tvFeedbackStatus, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
