/*
 * Wraps an item_question_desc row: one description text view plus the root, also offered as
 * container. inflate feeds a freshly inflated root to bind, which casts the root first and then
 * looks up tv_desc, throwing if it is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemQuestionDescBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; no separate lookup fills it.
   */
  public final ConstraintLayout container;

  public final TextView tvDesc;

  private ItemQuestionDescBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView tvDesc) {
    this.rootView = rootView;
    this.container = container;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params of the parent's type;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_question_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDescBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, not with the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Passes the cast root again, so container and rootView end up as one object.
      return new ItemQuestionDescBinding((ConstraintLayout) rootView, container, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
