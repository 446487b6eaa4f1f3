/*
 * Binds the popup_select_region_layout layout, a ConstraintLayout root with a RecyclerView and two
 * text views, to typed fields. inflate builds the tree and hands it to bind, which looks up
 * recycler_region, tv_fold and tv_select in that order. It builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupSelectRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerRegion;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private; bind is the only creator and has already ruled out null arguments.
   */
  private PopupSelectRegionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerRegion, @NonNull TextView tvFold, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.recyclerRegion = recyclerRegion;
    this.tvFold = tvFold;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_select_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectRegionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing recycler_region breaks out at once with id at R.id.recycler_region, so neither
    // text view is looked up.
    missingId: {
      id = R.id.recycler_region;
      RecyclerView recyclerRegion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRegion == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new PopupSelectRegionLayoutBinding((ConstraintLayout) rootView, recyclerRegion, tvFold,
          tvSelect);
    }
    // Reached only through a break; the id left by the failed lookup is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
