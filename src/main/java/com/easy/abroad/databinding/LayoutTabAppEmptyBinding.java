/*
 * Binds a layout whose ConstraintLayout root holds one image and one text view, so callers get
 * typed references instead of calling findViewById. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each required child by id and throws if one is absent; bind can
 * also be called directly on a tree inflated elsewhere.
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

public final class LayoutTabAppEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivNetError;

  @NonNull
  public final TextView tvError;

  private LayoutTabAppEmptyBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivNetError,
      @NonNull TextView tvError) {
    this.root = root;
    this.ivNetError = ivNetError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTabAppEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabAppEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent to build layout
    // params, while the attach decision is left to the next step; attaching with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_tab_app_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabAppEmptyBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails and breaks out of the block,
    // the error message names exactly that missing view.
    int id;
    missingId: {
      id = R.id.iv_net_error;
      ImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new LayoutTabAppEmptyBinding((ConstraintLayout) rootView, ivNetError, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
