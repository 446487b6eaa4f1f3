/*
 * Binds an entrance item whose root is a LinearLayout holding an icon and a name label. inflate
 * builds the tree without attaching it and optionally adds it to a parent. bind reuses the root as
 * rootLayout and looks up the two children, throwing with the missing id's name if either is
 * absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class XsViewItemDiscoveryEntranceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast rather than looked up.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private XsViewItemDiscoveryEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ShapeableImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewItemDiscoveryEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsViewItemDiscoveryEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the inflated root; parent only
    // contributes layout params and is attached to by hand below.
    View root = inflater.inflate(R.layout.xs_view_item_discovery_entrance, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsViewItemDiscoveryEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-id message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new XsViewItemDiscoveryEntranceBinding((LinearLayout) rootView, rootLayout, ivIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
