/*
 * Holds the views of the item_third_title_layout item: a ConstraintLayout root with a name text
 * view and a selection view typed only as View. Both inflate overloads finish in bind, which
 * requires both children. A missing child throws NullPointerException naming its resource, and a
 * root that is not a ConstraintLayout throws ClassCastException.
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

public final class ItemThirdTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view class in the layout with id view_title_select is accepted.
   */
  @NonNull
  public final View viewTitleSelect;

  private ItemThirdTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull View viewTitleSelect) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewTitleSelect = viewTitleSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes unapplied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The actual attach is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_third_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tv_name, then view_title_select. Each step writes id before the lookup, so a
    // break leaves the first missing one in id.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_title_select;
      View viewTitleSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSelect == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout.
      return new ItemThirdTitleLayoutBinding((ConstraintLayout) rootView, tvName, viewTitleSelect);
    }
    // Resolves the int id to a name such as view_title_select so the exception points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
