/*
 * Wraps an item_question_desc_cjy row, holding its description text view plus the root, also
 * exposed as container. bind casts the root, looks up tv_desc and throws if it is missing. inflate
 * builds the tree from the layout and delegates to bind.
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

public final class ItemQuestionDescCjyBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  public final ConstraintLayout container;

  public final TextView tvDesc;

  private ItemQuestionDescCjyBinding(ConstraintLayout rootView, ConstraintLayout container,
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
  public static ItemQuestionDescCjyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and its layout attributes yield no
    // container-specific params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionDescCjyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_desc_cjy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionDescCjyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The cast comes before any lookup, so the wrong root type throws ClassCastException before
      // id is ever set.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This id also appears in item_question_desc, but the lookup only searches below rootView,
      // so it finds this row's view.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemQuestionDescCjyBinding((ConstraintLayout) rootView, container, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
