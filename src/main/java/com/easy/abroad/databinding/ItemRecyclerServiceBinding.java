/*
 * Binds the item_recycler_service layout, a ConstraintLayout root holding a RecyclerView.
 * Inflation and direct binding both end in bind, which resolves the RecyclerView by ID and keeps
 * the root under two field names, rootView and rootLayout.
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

public final class ItemRecyclerServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemRecyclerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemRv, @NonNull ConstraintLayout rootLayout) {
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
  public static ItemRecyclerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated for it, while the false
    // flag returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_recycler_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_rv;
      // If the RecyclerView is absent the block is left, and the exception below reports item_rv
      // by resource name.
      RecyclerView itemRv = ViewBindings.findChildViewById(rootView, id);
      if (itemRv == null) {
        break missingId;
      }

      // The cast comes before construction, so a root of another type fails here with
      // ClassCastException rather than producing a partial binding.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemRecyclerServiceBinding((ConstraintLayout) rootView, itemRv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
