/*
 * Binds item_import_app_grid. inflate builds the view tree and passes its root to bind. bind finds
 * a CheckBoxKit and the view with id layout_app_info under a ConstraintLayout root. It then binds
 * that second view through ItemAppBasicInfoBinding, so the result holds one binding nested inside
 * another.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.CheckBoxKit;

public final class ItemImportAppGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBoxKit cbAppChecked;

  @NonNull
  public final ItemAppBasicInfoBinding layoutAppInfo;

  private ItemImportAppGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBoxKit cbAppChecked, @NonNull ItemAppBasicInfoBinding layoutAppInfo) {
    this.rootView = rootView;
    this.cbAppChecked = cbAppChecked;
    this.layoutAppInfo = layoutAppInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportAppGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportAppGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and parent only lends the layout
    // params. parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_import_app_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportAppGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_app_checked;
      CheckBoxKit cbAppChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbAppChecked == null) {
        break missingId;
      }

      id = R.id.layout_app_info;
      // The included layout is looked up as a plain View because its children are reached through
      // the nested binding, not through fields of this one.
      View layoutAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppInfo == null) {
        break missingId;
      }
      // This runs only after the view is found, so a missing layout_app_info is reported by name
      // before the nested bind is attempted.
      ItemAppBasicInfoBinding binding_layoutAppInfo = ItemAppBasicInfoBinding.bind(layoutAppInfo);

      return new ItemImportAppGridBinding((ConstraintLayout) rootView, cbAppChecked,
          binding_layoutAppInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
