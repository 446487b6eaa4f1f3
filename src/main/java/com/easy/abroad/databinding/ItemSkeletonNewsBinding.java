/*
 * Holds the views of the item_skeleton_news layout: a ConstraintLayout root with two children
 * typed only as View, an image placeholder and a text placeholder. Both inflate overloads pass the
 * root to bind, which requires both children and throws if either is missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemSkeletonNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * cast during lookup.
   */
  @NonNull
  public final View imgKnowledge;

  @NonNull
  public final View tvKnowledge;

  private ItemSkeletonNewsBinding(@NonNull ConstraintLayout rootView, @NonNull View imgKnowledge,
      @NonNull View tvKnowledge) {
    this.rootView = rootView;
    this.imgKnowledge = imgKnowledge;
    this.tvKnowledge = tvKnowledge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so its layout_ attributes are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout params. Attaching is done
    // explicitly by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_skeleton_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_knowledge, then tv_knowledge. Because id is set before each one, a break
    // leaves the first missing id for the error message.
    missingId: {
      id = R.id.img_knowledge;
      View imgKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (imgKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_knowledge;
      View tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSkeletonNewsBinding((ConstraintLayout) rootView, imgKnowledge, tvKnowledge);
    }
    // Converts the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
