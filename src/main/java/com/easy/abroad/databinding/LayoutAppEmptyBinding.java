/*
 * Binds the empty-state layout: inflate builds the tree from its resource, and bind finds two
 * required children, an image and a text view, under the root ConstraintLayout before wrapping
 * them with it. A child absent from the tree makes bind throw instead of returning a partial
 * binding.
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

public final class LayoutAppEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNetError;

  @NonNull
  public final TextView tvError;

  private LayoutAppEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNetError,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivNetError = ivNetError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.layout_app_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppEmptyBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Two lookups run in order; if iv_net_error is missing, tv_error is not searched and the error
    // names iv_net_error.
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

      // The root cast happens only after both children are found, so a missing child is reported
      // even when the root type is also wrong.
      return new LayoutAppEmptyBinding((ConstraintLayout) rootView, ivNetError, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
