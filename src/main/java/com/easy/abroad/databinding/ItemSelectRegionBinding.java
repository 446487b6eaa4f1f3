/*
 * Exposes the item_select_region layout: a ConstraintLayout root, two region TextViews and two
 * spacer views typed as plain View. bind looks up the four children in order and throws on the
 * first absent one. Both inflate overloads pass their newly inflated root to it, and bind may also
 * wrap an existing view.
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

public final class ItemSelectRegionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemRegion;

  @NonNull
  public final TextView tvItemRegionInitial;

  @NonNull
  public final View viewBottomSpace;

  @NonNull
  public final View viewSpace;

  private ItemSelectRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemRegion, @NonNull TextView tvItemRegionInitial,
      @NonNull View viewBottomSpace, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.tvItemRegion = tvItemRegion;
    this.tvItemRegionInitial = tvItemRegionInitial;
    this.viewBottomSpace = viewBottomSpace;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent; any attachment follows as a
    // separate addView.
    View root = inflater.inflate(R.layout.item_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRegionBinding bind(@NonNull View rootView) {
    int id;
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

      // The spacers are typed as View, so any view class with these IDs satisfies the lookup.
      id = R.id.view_bottom_space;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // Example: if view_bottom_space and view_space are both missing, the break at
      // view_bottom_space fires first and only that ID is reported.
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed, and the cast here throws
      // ClassCastException for a non-ConstraintLayout root.
      return new ItemSelectRegionBinding((ConstraintLayout) rootView, tvItemRegion,
          tvItemRegionInitial, viewBottomSpace, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
