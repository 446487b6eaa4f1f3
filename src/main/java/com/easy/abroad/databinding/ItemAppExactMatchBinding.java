/*
 * Binds item_app_exact_match: a ConstraintLayout root holding an included app-list row and a
 * RecyclerView. bind finds the included row by ID and binds it again through
 * ItemAppListBinding.bind, so appitem exposes that row's own children. It then finds the
 * RecyclerView. inflate always routes through bind.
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

public final class ItemAppExactMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding for the included row; its views are reached as appitem.tvName and the
   * like.
   */
  @NonNull
  public final ItemAppListBinding appitem;

  @NonNull
  public final RecyclerView rvAppExactMatch;

  private ItemAppExactMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAppListBinding appitem, @NonNull RecyclerView rvAppExactMatch) {
    this.rootView = rootView;
    this.appitem = appitem;
    this.rvAppExactMatch = rvAppExactMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppExactMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppExactMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_exact_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppExactMatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appitem;
      View appitem = ViewBindings.findChildViewById(rootView, id);
      if (appitem == null) {
        break missingId;
      }
      // The inner bind throws its own missing-view exception, naming an ID inside the row, before
      // rv_app_exact_match is searched. For example, a row lacking tv_status fails here with
      // tv_status in the message.
      ItemAppListBinding binding_appitem = ItemAppListBinding.bind(appitem);

      id = R.id.rv_app_exact_match;
      RecyclerView rvAppExactMatch = ViewBindings.findChildViewById(rootView, id);
      if (rvAppExactMatch == null) {
        break missingId;
      }

      return new ItemAppExactMatchBinding((ConstraintLayout) rootView, binding_appitem,
          rvAppExactMatch);
    }
    // Here id is whichever of appitem or rv_app_exact_match broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
