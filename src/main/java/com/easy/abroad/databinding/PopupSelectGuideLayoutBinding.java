/*
 * Binds the popup_select_guide_layout layout, a ConstraintLayout root with one image view and two
 * text views, to typed fields. Both inflate overloads produce the tree and pass it to bind, which
 * looks up iv_search_hint_top, tv_location and tv_select in that order and constructs the binding
 * only when all three exist. The first missing one is reported by resource name through a
 * NullPointerException.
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

public final class PopupSelectGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchHintTop;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private; only bind creates instances, after checking each argument for null.
   */
  private PopupSelectGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchHintTop, @NonNull TextView tvLocation,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.ivSearchHintTop = ivSearchHintTop;
    this.tvLocation = tvLocation;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_select_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If tv_location is absent, the break leaves id at R.id.tv_location and the tv_select lookup
    // never runs.
    missingId: {
      id = R.id.iv_search_hint_top;
      ImageView ivSearchHintTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHintTop == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root class throws
      // ClassCastException here.
      return new PopupSelectGuideLayoutBinding((ConstraintLayout) rootView, ivSearchHintTop,
          tvLocation, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
