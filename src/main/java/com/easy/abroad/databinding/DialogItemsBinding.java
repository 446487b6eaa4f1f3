/*
 * Provides typed access to the dialog_items layout: a ConstraintLayout root with a custom-content
 * ConstraintLayout, a RecyclerView and a message TextView. bind casts the root first and then
 * finds the three children by ID, throwing a NullPointerException that names the first absent one.
 * DialogDependencyAppBinding reaches this class through bind on its included dialog_content view.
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

public final class DialogItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemsLayout;

  @NonNull
  public final ConstraintLayout layoutCustomContent;

  @NonNull
  public final RecyclerView rvDialogItems;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemsLayout,
      @NonNull ConstraintLayout layoutCustomContent, @NonNull RecyclerView rvDialogItems,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.itemsLayout = itemsLayout;
    this.layoutCustomContent = layoutCustomContent;
    this.rvDialogItems = rvDialogItems;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // bind always gets the inflated root, never the parent; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type raises ClassCastException
      // even when all children are present, before a missing child could be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_custom_content;
      ConstraintLayout layoutCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomContent == null) {
        break missingId;
      }

      id = R.id.rv_dialog_items;
      RecyclerView rvDialogItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogItems == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root layout is exposed both as the root and as its own field
      return new DialogItemsBinding(rootLayout, rootLayout, layoutCustomContent, rvDialogItems,
          tvDialogMessage);
    }
    // id is the ID from the lookup that broke out, e.g. rv_dialog_items when the custom-content
    // view exists but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
