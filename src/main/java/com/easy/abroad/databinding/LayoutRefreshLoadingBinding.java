/*
 * Wraps the layout_refresh_loading layout, exposing a ConstraintLayout root with one image and one
 * text view. inflate loads the layout and hands the root to bind, which finds iv_pull_refresh then
 * tv_pull_refresh and builds the binding, or throws naming the first id it cannot find.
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

public final class LayoutRefreshLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pullImage;

  @NonNull
  public final TextView pullText;

  private LayoutRefreshLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pullImage, @NonNull TextView pullText) {
    this.rootView = rootView;
    this.pullImage = pullImage;
    this.pullText = pullText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lends layout parameters but the view is not added to it here; that
    // happens only when the flag is true.
    View root = inflater.inflate(R.layout.layout_refresh_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshLoadingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_pull_refresh;
      // The lookup result is cast to ImageView on assignment, so a different view class at this id
      // throws ClassCastException instead of the missing-view error.
      ImageView pullImage = ViewBindings.findChildViewById(rootView, id);
      if (pullImage == null) {
        break missingId;
      }

      id = R.id.tv_pull_refresh;
      TextView pullText = ViewBindings.findChildViewById(rootView, id);
      if (pullText == null) {
        break missingId;
      }

      return new LayoutRefreshLoadingBinding((ConstraintLayout) rootView, pullImage, pullText);
    }
    // id is the last one assigned, so it is tv_pull_refresh when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
