/*
 * Binds the layout_search_app_empty layout: a root ConstraintLayout holding an image and a text
 * child. Both inflate overloads end in bind, which looks the children up by id and throws a
 * NullPointerException naming the first id it cannot find. The one-argument inflate uses no parent
 * and never attaches.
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

public final class LayoutSearchAppEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchEmpty;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final TextView tvSearchEmptyMakeWish;

  private LayoutSearchAppEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchEmpty, @NonNull ImageView ivSearchEmpty,
      @NonNull TextView tvSearchEmptyMakeWish) {
    this.rootView = rootView;
    this.clSearchEmpty = clSearchEmpty;
    this.ivSearchEmpty = ivSearchEmpty;
    this.tvSearchEmptyMakeWish = tvSearchEmptyMakeWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAppEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAppEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. It also keeps
    // the returned view the layout's own root, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_search_app_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAppEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as clSearchEmpty, so that field and rootView are the same object;
      // any other root type fails this cast.
      ConstraintLayout clSearchEmpty = (ConstraintLayout) rootView;

      id = R.id.iv_search_empty;
      ImageView ivSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_make_wish;
      TextView tvSearchEmptyMakeWish = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyMakeWish == null) {
        break missingId;
      }

      return new LayoutSearchAppEmptyBinding((ConstraintLayout) rootView, clSearchEmpty,
          ivSearchEmpty, tvSearchEmptyMakeWish);
    }
    // Maps the id left by the failed lookup to its resource name for the message; if the image is
    // found but the text is not, the text's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
