/*
 * Binds a message layout: a RelativeLayout root with a divider image, a message text and a close
 * text. bind checks divider, tv_message and tv_window_close in that order, builds the binding once
 * all three are found, and otherwise throws NullPointerException naming the first missing id by
 * its resource name.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutWindowMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWindowClose;

  private LayoutWindowMessageBinding(@NonNull RelativeLayout root, @NonNull ImageView divider,
      @NonNull TextView tvMessage, @NonNull TextView tvWindowClose) {
    this.root = root;
    this.divider = divider;
    this.tvMessage = tvMessage;
    this.tvWindowClose = tvWindowClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWindowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container; callers place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_window_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches below rootView, so the root's own id is not matched here; each
      // child must sit inside the root.
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_window_close;
      TextView tvWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowClose == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast throws ClassCastException for
      // a root that is not a RelativeLayout.
      return new LayoutWindowMessageBinding((RelativeLayout) rootView, divider, tvMessage,
          tvWindowClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
