/*
 * Wraps the view_gms_loading layout, a ConstraintLayout holding a title, an end icon, an action
 * area with close and retry texts, and a constraint Group used for the error state. Callers
 * inflate through one of the inflate overloads or pass an inflated view to bind, and both paths
 * end in bind. bind casts the root, then looks up five children by ID in a fixed order, throwing
 * NullPointerException naming the first missing one. The root view is exposed twice, as rootView
 * and as containerLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ViewGmsLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind fills both from the single root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
   * references inside the root.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView titleText;

  private ViewGmsLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Group errorGroup,
      @NonNull ImageView endIcon, @NonNull ConstraintLayout actionLayout,
      @NonNull TextView closeText, @NonNull TextView retryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.errorGroup = errorGroup;
    this.endIcon = endIcon;
    this.actionLayout = actionLayout;
    this.closeText = closeText;
    this.retryText = retryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGmsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGmsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately by addView so that bind
    // gets the new root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_gms_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGmsLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any ID lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Checks run in the order group_error, iv_end, layout_action, tv_close, tv_retry, tv_title,
      // so with both tv_close and tv_title missing the message names tv_close.
      id = R.id.group_error;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewGmsLoadingBinding((ConstraintLayout) rootView, containerLayout, errorGroup,
          endIcon, actionLayout, closeText, retryText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
