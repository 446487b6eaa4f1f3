/*
 * Binds the activity_prepare_environment layout. inflate builds the tree from that layout and
 * passes its root to bind, which looks up five required children and stores them, with the root,
 * in final fields through the private constructor. The loadingView field is typed as
 * LoadingViewKit, so the view under R.id.loading_view must be of that class, or the assignment
 * from the generic lookup throws ClassCastException.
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
import com.easy.abroad.view.LoadingViewKit;

public final class ActivityPrepareEnvironmentBinding implements ViewBinding {
  /**
   * Root ConstraintLayout that bind received; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final LoadingViewKit loadingView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subMessageText;

  @NonNull
  public final TextView windowCloseText;

  private ActivityPrepareEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView divider, @NonNull LoadingViewKit loadingView,
      @NonNull TextView messageText, @NonNull TextView subMessageText,
      @NonNull TextView windowCloseText) {
    this.rootView = rootView;
    this.divider = divider;
    this.loadingView = loadingView;
    this.messageText = messageText;
    this.subMessageText = subMessageText;
    this.windowCloseText = windowCloseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added to parent by hand,
    // and parent then must not be null.
    View root = inflater.inflate(R.layout.activity_prepare_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareEnvironmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break out of this block goes straight to the throw, with id holding the lookup that
    // failed. With R.id.tv_sub_message absent, divider, loading_view and tv_message are found,
    // then the fourth check breaks and the message names tv_sub_message.
    missingId: {
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingViewKit loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_sub_message;
      TextView subMessageText = ViewBindings.findChildViewById(rootView, id);
      if (subMessageText == null) {
        break missingId;
      }

      id = R.id.tv_window_close;
      TextView windowCloseText = ViewBindings.findChildViewById(rootView, id);
      if (windowCloseText == null) {
        break missingId;
      }

      // All five children exist at this point; the root must itself be a ConstraintLayout or the
      // cast throws.
      return new ActivityPrepareEnvironmentBinding((ConstraintLayout) rootView, divider,
          loadingView, messageText, subMessageText, windowCloseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
