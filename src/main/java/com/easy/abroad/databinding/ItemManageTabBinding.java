/*
 * Holds typed references to the count and tab-name text views of the item_manage_tab layout.
 * inflate creates the tree from that layout and passes its root to bind, which resolves both views
 * by id and throws an exception naming the first id it cannot find.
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

public final class ItemManageTabBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView tvCount;

  public final TextView tvTabName;

  private ItemManageTabBinding(ConstraintLayout rootView, TextView tvCount, TextView tvTabName) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvTabName = tvTabName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching while parent still shapes the layout
    // params; attaching happens only through addView when attachToParent is set, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_manage_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when both views are missing the message names tvCount,
      // the first one checked.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind also requires a ConstraintLayout root.
      return new ItemManageTabBinding((ConstraintLayout) rootView, tvCount, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
