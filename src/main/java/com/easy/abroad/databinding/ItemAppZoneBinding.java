/*
 * Wraps the item_app_zone layout, which has a ConstraintLayout root, one Space and four ImageView
 * slots. Either inflate method ends in bind. Bind resolves the Space first, then the four image
 * views in numeric order, and throws naming the first id absent. The four slots are separate final
 * fields rather than a collection, so code that needs to treat them uniformly must list them
 * itself.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemAppZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Space is bound and required even though it holds no content, so deleting it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space space;

  /**
   * Despite the tv prefix, these four fields are ImageView, and the views behind the tv_app_zone
   * ids must be image views or a subclass.
   */
  @NonNull
  public final ImageView tvAppZone1;

  @NonNull
  public final ImageView tvAppZone2;

  @NonNull
  public final ImageView tvAppZone3;

  @NonNull
  public final ImageView tvAppZone4;

  private ItemAppZoneBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull ImageView tvAppZone1, @NonNull ImageView tvAppZone2, @NonNull ImageView tvAppZone3,
      @NonNull ImageView tvAppZone4) {
    this.rootView = rootView;
    this.space = space;
    this.tvAppZone1 = tvAppZone1;
    this.tvAppZone2 = tvAppZone2;
    this.tvAppZone3 = tvAppZone3;
    this.tvAppZone4 = tvAppZone4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached; parent is used for layout params and, when attachToParent is true, must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_app_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if the Space and tv_app_zone3 are both missing,
      // the error names space because it is checked first.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_app_zone1;
      ImageView tvAppZone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppZone1 == null) {
        break missingId;
      }

      id = R.id.tv_app_zone2;
      ImageView tvAppZone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppZone2 == null) {
        break missingId;
      }

      id = R.id.tv_app_zone3;
      ImageView tvAppZone3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppZone3 == null) {
        break missingId;
      }

      id = R.id.tv_app_zone4;
      ImageView tvAppZone4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppZone4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child lookup has passed.
      return new ItemAppZoneBinding((ConstraintLayout) rootView, space, tvAppZone1, tvAppZone2,
          tvAppZone3, tvAppZone4);
    }
    // The label and this local share a name legally, since Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
