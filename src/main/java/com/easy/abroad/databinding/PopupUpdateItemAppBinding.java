/*
 * Binds the popup_update_item_app layout to final fields. Unlike its sibling bindings, its root is
 * a FrameLayout. inflate builds the view tree from the resource, and bind finds four TextViews
 * under the root by id. It returns the binding only if all four are present and throws otherwise,
 * naming the missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupUpdateItemAppBinding implements ViewBinding {
  /**
   * This field is typed FrameLayout, and getRoot returns the same type, matching the cast
   * performed in bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateDesc;

  private PopupUpdateItemAppBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDismiss,
      @NonNull TextView tvNewVersion, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateDesc) {
    this.rootView = rootView;
    this.tvDismiss = tvDismiss;
    this.tvNewVersion = tvNewVersion;
    this.tvUpdate = tvUpdate;
    this.tvUpdateDesc = tvUpdateDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches explicitly and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_update_item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateItemAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a view with another root type
      // throws ClassCastException here even if all four children exist.
      return new PopupUpdateItemAppBinding((FrameLayout) rootView, tvDismiss, tvNewVersion,
          tvUpdate, tvUpdateDesc);
    }
    // id holds the first id whose lookup returned null, for example tv_dismiss if that child is
    // absent, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
