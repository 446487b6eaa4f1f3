/*
 * Wraps the item_recycler layout, whose ConstraintLayout root contains a RecyclerView, in a holder
 * with typed references. Inflation routes through bind, which finds the RecyclerView by ID and
 * throws with that ID's resource name if it is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemRv,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.itemRv = itemRv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler, parent, false);
    // A true flag with a null parent makes addView throw, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerBinding bind(@NonNull View rootView) {
    // Only one ID is ever assigned here, so the exception message can only name item_rv.
    int id;
    missingId: {
      id = R.id.item_rv;
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView, exposed under a second name; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemRecyclerBinding((ConstraintLayout) rootView, itemRv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
