/*
 * Holds typed references to the views of the feedback detail screen, so callers reach each child
 * through a field instead of an ID lookup. Either inflate overload builds the tree from
 * R.layout.activity_feedback_detail and hands its root to bind. bind finds all seventeen children,
 * throws if any is absent, and otherwise passes them with the root to the private constructor.
 * Every field is final and set once, so a binding never changes which views it points to.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSLinearLayout;
import com.easy.abroad.view.TitleBar;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree, typed as ConstraintLayout because bind casts the root to that
   * type; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final XSTextView btnAddCustomer;

  @NonNull
  public final XSLinearLayout btnFeedbackSolved;

  @NonNull
  public final XSLinearLayout btnFeedbackUnsolved;

  @NonNull
  public final TextView feedbackAppTitle;

  @NonNull
  public final TextView feedbackContactTitle;

  @NonNull
  public final TextView feedbackImagesLabel;

  @NonNull
  public final TextView feedbackReplayTitle;

  @NonNull
  public final TextView feedbackType;

  @NonNull
  public final TextView feedbackTypeLabel;

  @NonNull
  public final RecyclerView rvFeedbackImgList;

  @NonNull
  public final XSLinearLayout thankFeedbackLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFeedbackAppName;

  @NonNull
  public final TextView tvFeedbackContact;

  @NonNull
  public final XSTextView tvFeedbackReplay;

  @NonNull
  public final XSTextView tvFeedbackSummary;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * non-null view found under the root.
   */
  private ActivityFeedbackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomButtonLayout, @NonNull XSTextView btnAddCustomer,
      @NonNull XSLinearLayout btnFeedbackSolved, @NonNull XSLinearLayout btnFeedbackUnsolved,
      @NonNull TextView feedbackAppTitle, @NonNull TextView feedbackContactTitle,
      @NonNull TextView feedbackImagesLabel, @NonNull TextView feedbackReplayTitle,
      @NonNull TextView feedbackType, @NonNull TextView feedbackTypeLabel,
      @NonNull RecyclerView rvFeedbackImgList, @NonNull XSLinearLayout thankFeedbackLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvFeedbackAppName,
      @NonNull TextView tvFeedbackContact, @NonNull XSTextView tvFeedbackReplay,
      @NonNull XSTextView tvFeedbackSummary) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.btnAddCustomer = btnAddCustomer;
    this.btnFeedbackSolved = btnFeedbackSolved;
    this.btnFeedbackUnsolved = btnFeedbackUnsolved;
    this.feedbackAppTitle = feedbackAppTitle;
    this.feedbackContactTitle = feedbackContactTitle;
    this.feedbackImagesLabel = feedbackImagesLabel;
    this.feedbackReplayTitle = feedbackReplayTitle;
    this.feedbackType = feedbackType;
    this.feedbackTypeLabel = feedbackTypeLabel;
    this.rvFeedbackImgList = rvFeedbackImgList;
    this.thankFeedbackLayout = thankFeedbackLayout;
    this.titleBar = titleBar;
    this.tvFeedbackAppName = tvFeedbackAppName;
    this.tvFeedbackContact = tvFeedbackContact;
    this.tvFeedbackReplay = tvFeedbackReplay;
    this.tvFeedbackSummary = tvFeedbackSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent; same as calling
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true LayoutInflater returns
    // the parent instead of the new root, and bind needs the layout's own root. The parent is
    // still given so the inflater can build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    // Attaching needs a non-null parent; attachToParent true with a null parent fails with a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first missing one.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id always holds the ID just tried, so after a break it
      // names the first missing view in this order. For example, if both btnFeedbackSolved and
      // title_bar are absent, the error reports btnFeedbackSolved.
      id = R.id.bottomButtonLayout;
      ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.btnAddCustomer;
      XSTextView btnAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomer == null) {
        break missingId;
      }

      id = R.id.btnFeedbackSolved;
      XSLinearLayout btnFeedbackSolved = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSolved == null) {
        break missingId;
      }

      id = R.id.btnFeedbackUnsolved;
      XSLinearLayout btnFeedbackUnsolved = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackUnsolved == null) {
        break missingId;
      }

      id = R.id.feedback_app_title;
      TextView feedbackAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAppTitle == null) {
        break missingId;
      }

      id = R.id.feedback_contact_title;
      TextView feedbackContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactTitle == null) {
        break missingId;
      }

      id = R.id.feedbackImagesLabel;
      TextView feedbackImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImagesLabel == null) {
        break missingId;
      }

      id = R.id.feedback_replay_title;
      TextView feedbackReplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReplayTitle == null) {
        break missingId;
      }

      id = R.id.feedbackType;
      TextView feedbackType = ViewBindings.findChildViewById(rootView, id);
      if (feedbackType == null) {
        break missingId;
      }

      id = R.id.feedbackTypeLabel;
      TextView feedbackTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeLabel == null) {
        break missingId;
      }

      id = R.id.rvFeedbackImgList;
      RecyclerView rvFeedbackImgList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImgList == null) {
        break missingId;
      }

      id = R.id.thankFeedbackLayout;
      XSLinearLayout thankFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (thankFeedbackLayout == null) {
        break missingId;
      }

      // The field titleBar comes from the underscored ID title_bar, so a field name does not
      // always spell its ID the same way.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvFeedbackAppName;
      TextView tvFeedbackAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackAppName == null) {
        break missingId;
      }

      id = R.id.tvFeedbackContact;
      TextView tvFeedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContact == null) {
        break missingId;
      }

      id = R.id.tvFeedbackReplay;
      XSTextView tvFeedbackReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackReplay == null) {
        break missingId;
      }

      id = R.id.tvFeedbackSummary;
      XSTextView tvFeedbackSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSummary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityFeedbackDetailBinding((ConstraintLayout) rootView, bottomButtonLayout,
          btnAddCustomer, btnFeedbackSolved, btnFeedbackUnsolved, feedbackAppTitle,
          feedbackContactTitle, feedbackImagesLabel, feedbackReplayTitle, feedbackType,
          feedbackTypeLabel, rvFeedbackImgList, thankFeedbackLayout, titleBar, tvFeedbackAppName,
          tvFeedbackContact, tvFeedbackReplay, tvFeedbackSummary);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:id/entry, so a missing title_bar gives a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
