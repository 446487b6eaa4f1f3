/*
 * Binds an item_question_feedback row that holds a background layout, an expression image and its
 * text. inflate builds the tree, and bind resolves btnBgLayout, iv_expression_yes and
 * tv_content_yes in that order, throwing on the first absent one. The returned holder keeps these
 * three views with the ConstraintLayout root.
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

public final class ItemQuestionFeedbackBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * bind assigns the lookup result to RelativeLayout, so a view of another class under this id
   * causes ClassCastException there.
   */
  public final RelativeLayout btnBgLayout;

  public final ImageView ivExpressionYes;

  public final TextView tvContentYes;

  private ItemQuestionFeedbackBinding(ConstraintLayout rootView, RelativeLayout btnBgLayout,
      ImageView ivExpressionYes, TextView tvContentYes) {
    this.rootView = rootView;
    this.btnBgLayout = btnBgLayout;
    this.ivExpressionYes = ivExpressionYes;
    this.tvContentYes = tvContentYes;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; addView attaches the root when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_question_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // btnBgLayout is looked up first, so if none of the three views is present the message names
      // it.
      id = R.id.btnBgLayout;
      RelativeLayout btnBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBgLayout == null) {
        break missingId;
      }

      id = R.id.iv_expression_yes;
      ImageView ivExpressionYes = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressionYes == null) {
        break missingId;
      }

      id = R.id.tv_content_yes;
      TextView tvContentYes = ViewBindings.findChildViewById(rootView, id);
      if (tvContentYes == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the root must be a
      // ConstraintLayout for the cast.
      return new ItemQuestionFeedbackBinding((ConstraintLayout) rootView, btnBgLayout,
          ivExpressionYes, tvContentYes);
    }
    // id holds the failed lookup's id, and getResourceName gives its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
