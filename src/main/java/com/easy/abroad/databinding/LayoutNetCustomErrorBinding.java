/*
 * Wraps the layout_net_custom_error layout, whose FrameLayout root holds an image and a text view.
 * inflate loads the layout and hands the root to bind, which finds iv_net_error then
 * tv_net_error_msg and builds the binding, or throws naming the first id it cannot find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutNetCustomErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  private LayoutNetCustomErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetCustomErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetCustomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given; the parent only supplies layout
    // parameters until the flag below adds the view.
    View root = inflater.inflate(R.layout.layout_net_custom_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetCustomErrorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_net_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_net_error_msg;
      // These two ids are also looked up, in the same order, by the layout_net_error binding
      // before its extra children.
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and this is checked only after both children are found.
      return new LayoutNetCustomErrorBinding((FrameLayout) rootView, errorImage, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
