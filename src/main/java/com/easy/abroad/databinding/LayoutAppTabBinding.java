/*
 * Binds a tab layout: inflate creates the tree from its resource, and bind finds an image and a
 * text view under the root ConstraintLayout, throwing when either is absent. Both inflate
 * overloads end in bind, so every route gets the same checks.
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

public final class LayoutAppTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvTab;

  private LayoutAppTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRegion,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivRegion = ivRegion;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true calls addView on it, so it
    // must not be null then.
    View root = inflater.inflate(R.layout.layout_app_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppTabBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // iv_region is searched first; if it is missing, tv_tab is not checked and the error names
    // iv_region.
    missingId: {
      id = R.id.iv_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new LayoutAppTabBinding((ConstraintLayout) rootView, ivRegion, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
