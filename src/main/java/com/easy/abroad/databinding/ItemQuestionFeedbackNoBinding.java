/*
 * Binds an item_question_feedback_no row with a background layout, an expression image and a text
 * view. inflate builds the tree and bind resolves btnBgLayout, iv_expression_no and tv_content in
 * that order, throwing as soon as one is absent. The holder it returns keeps those views together
 * with the ConstraintLayout root.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemQuestionFeedbackNoBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Must be a RelativeLayout in the layout, since bind assigns the found view to this type and
   * would throw ClassCastException otherwise.
   */
  public final RelativeLayout btnBgLayout;

  public final ImageView ivExpressionNo;

  public final TextView tvContent;

  private ItemQuestionFeedbackNoBinding(ConstraintLayout rootView, RelativeLayout btnBgLayout,
      ImageView ivExpressionNo, TextView tvContent) {
    this.rootView = rootView;
    this.btnBgLayout = btnBgLayout;
    this.ivExpressionNo = ivExpressionNo;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionFeedbackNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionFeedbackNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but attached only by the addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_question_feedback_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionFeedbackNoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.btnBgLayout;
      RelativeLayout btnBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBgLayout == null) {
        break missingId;
      }

      // A missing image after a found btnBgLayout makes the message name iv_expression_no.
      id = R.id.iv_expression_no;
      ImageView ivExpressionNo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressionNo == null) {
        break missingId;
      }

      // tv_content is also used in item_problem_feedback, but the search is confined to rootView's
      // subtree, so only this row's view can match.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemQuestionFeedbackNoBinding((ConstraintLayout) rootView, btnBgLayout,
          ivExpressionNo, tvContent);
    }
    // The id of the first failed lookup is turned into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
