/*
 * Binds the layout_search_app_empty_hint layout, whose root ConstraintLayout also serves as the
 * clSearchHint container and holds a top image and a hint text. inflate hands the new root to
 * bind, which resolves the two children in order and throws a NullPointerException naming the
 * first missing id. The constructor is private, so instances come only from these factories.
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

public final class LayoutSearchAppEmptyHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchHint;

  @NonNull
  public final ImageView ivSearchHintTop;

  @NonNull
  public final TextView tvSearchHint;

  private LayoutSearchAppEmptyHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchHint, @NonNull ImageView ivSearchHintTop,
      @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.clSearchHint = clSearchHint;
    this.ivSearchHintTop = ivSearchHintTop;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAppEmptyHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAppEmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params here; the explicit addView below does the
    // attaching, so bind is never handed the parent.
    View root = inflater.inflate(R.layout.layout_search_app_empty_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAppEmptyHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // No lookup is needed for the container: it is the root cast to ConstraintLayout, the same
      // object stored in rootView.
      ConstraintLayout clSearchHint = (ConstraintLayout) rootView;

      id = R.id.iv_search_hint_top;
      ImageView ivSearchHintTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHintTop == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new LayoutSearchAppEmptyHintBinding((ConstraintLayout) rootView, clSearchHint,
          ivSearchHintTop, tvSearchHint);
    }
    // Reached only via break, with id holding the first lookup that returned null, e.g. the image
    // id when nothing matched it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
