/*
 * Wraps the layout_net_error layout in typed fields: a FrameLayout root holding an image and three
 * text views. inflate loads the layout and hands the root to bind, which finds four children in a
 * fixed order and builds the binding, or throws naming the first missing id.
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

public final class LayoutNetErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorRefresh;

  @NonNull
  public final TextView errorTitle;

  /**
   * Private, so a binding exists only when all four lookups in bind succeed.
   */
  private LayoutNetErrorBinding(@NonNull FrameLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView errorMessage, @NonNull TextView errorRefresh, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorRefresh = errorRefresh;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag, so the root is added at most once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetErrorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The lookups run image, message, refresh, title; if the image and message are found but
    // tv_net_error_refresh is not, the block exits with id set to that refresh id and
    // tv_net_error_title is never checked.
    missingId: {
      id = R.id.iv_net_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_net_error_msg;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.tv_net_error_refresh;
      TextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      id = R.id.tv_net_error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new LayoutNetErrorBinding((FrameLayout) rootView, errorImage, errorMessage,
          errorRefresh, errorTitle);
    }
    // getResourceName gives the full resource name, so the thrown message names the missing view's
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
