/*
 * Binds an update-prompt layout: a LinearLayout root holding an icon, a title, a content text and
 * an update text. Either inflate overload produces the tree and passes it to bind, which resolves
 * the four children in the order icon, content, title, update and stops at the first missing one.
 * The fields are final, so a binding always points at the views found at bind time.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutWindowForceUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWindowUpdate;

  private LayoutWindowForceUpdateBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvWindowUpdate) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWindowUpdate = tvWindowUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWindowForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException; with false,
    // the caller adds getRoot() itself.
    View root = inflater.inflate(R.layout.layout_window_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for the error: with both tv_content and tv_title absent, the
      // exception names tv_content because it is checked first.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_window_update;
      TextView tvWindowUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowUpdate == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of another type.
      return new LayoutWindowForceUpdateBinding((LinearLayout) rootView, ivIcon, tvContent, tvTitle,
          tvWindowUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
