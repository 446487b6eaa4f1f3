/*
 * Binds the item_desk_view_pager layout, whose root is itself a RecyclerView. inflate creates that
 * view and passes it to bind. bind casts the root once for rootView and again for recyclerView, so
 * both fields refer to the same object.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class ItemDeskViewPagerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDeskViewPagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeskViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeskViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not through the inflater, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_desk_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeskViewPagerBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView. A root that is not a RecyclerView
    // fails at the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemDeskViewPagerBinding((RecyclerView) rootView, recyclerView);
  }
}
