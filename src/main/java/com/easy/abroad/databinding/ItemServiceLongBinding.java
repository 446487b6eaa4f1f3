/*
 * Holds the views of the item_service_long layout: a ConstraintLayout root with an icon, a name
 * text, a description text and a detail text. Either inflate overload inflates the layout and
 * passes the root to bind. bind checks the four children one at a time and stops at the first
 * absent one, so the constructor only runs once all of them have been found.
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

public final class ItemServiceLongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  private ItemServiceLongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvDetail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceLongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, so
    // the caller must add it to a parent that sets suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only so it can build layout params, and attaching happens
    // separately through addView. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_service_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceLongBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the code after the block knows which view was absent.
    // The order is iv_icon, tv_desc, tv_detail, tv_name. For example, if both tv_desc and tv_name
    // are missing, the error names tv_desc.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a ConstraintLayout.
      return new ItemServiceLongBinding((ConstraintLayout) rootView, ivIcon, tvDesc, tvDetail,
          tvName);
    }
    // The resource name, for example the full name of tv_detail, gives a readable error. The
    // exception type is NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
