/*
 * Holds the item_select_app_region layout's ConstraintLayout root and its two TextViews,
 * tv_item_region and tv_item_region_initial. Both inflate paths end in bind, which looks these up
 * in that order and either builds the immutable holder or throws naming the first ID not found.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemSelectAppRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemRegion;

  @NonNull
  public final TextView tvItemRegionInitial;

  private ItemSelectAppRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemRegion, @NonNull TextView tvItemRegionInitial) {
    this.rootView = rootView;
    this.tvItemRegion = tvItemRegion;
    this.tvItemRegionInitial = tvItemRegionInitial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAppRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAppRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_app_region, parent, false);
    // Requires a non-null parent when true; the view is added only after inflation so root stays
    // the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAppRegionBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves the block with id set to the lookup that just failed, which the code
    // below converts to a resource name.
    missingId: {
      id = R.id.tv_item_region;
      TextView tvItemRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRegion == null) {
        break missingId;
      }

      id = R.id.tv_item_region_initial;
      TextView tvItemRegionInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRegionInitial == null) {
        break missingId;
      }

      // The cast happens last, so a wrong root type surfaces only after both TextViews were found.
      return new ItemSelectAppRegionBinding((ConstraintLayout) rootView, tvItemRegion,
          tvItemRegionInitial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
