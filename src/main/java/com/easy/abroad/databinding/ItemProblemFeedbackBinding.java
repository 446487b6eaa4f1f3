/*
 * Gives typed access to an item_problem_feedback row: an expression image, a content text view and
 * the root, which is also exposed as container. bind checks ivExpression, then casts the root,
 * then checks tvContent. The first missing id ends the method with an exception, so bind never
 * returns a holder with null fields.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemProblemFeedbackBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  public final ConstraintLayout container;

  public final ImageView ivExpression;

  public final TextView tvContent;

  private ItemProblemFeedbackBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView ivExpression, TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivExpression = ivExpression;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by addView when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProblemFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.iv_expression;
      ImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      // Taken between the two lookups; if tvContent is then missing, id is already tv_content, so
      // the cast's position does not change which name is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemProblemFeedbackBinding((ConstraintLayout) rootView, container, ivExpression,
          tvContent);
    }
    // id here is the first id whose lookup returned null, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
