/*
 * Holds the views of the item_service_card layout: a LinearLayout root with an icon and a name
 * text view inside it. Both inflate overloads end in bind, which looks up each child by id and
 * throws if one is absent, so a returned instance never holds a null view. The fields are final
 * and are set once in the private constructor.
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

public final class ItemServiceCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemServiceCardBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container to build layout params from, so the
    // root's own layout_ attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView still lets the parent supply
    // layout params, and it returns the item root instead of the parent. If attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_service_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // The order is iv_icon, then tv_name.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemServiceCardBinding((LinearLayout) rootView, ivIcon, tvName);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // (for example tv_name) instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
