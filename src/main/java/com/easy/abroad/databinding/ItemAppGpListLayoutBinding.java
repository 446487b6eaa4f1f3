/*
 * Binds item_app_gp_list_layout, a LinearLayout root holding three included app-list rows with the
 * IDs app1, app2 and app3. bind finds each row in that order and wraps it in its own
 * ItemAppListBinding, so callers fill the rows through three independent nested bindings. inflate
 * reaches bind right after inflating.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemAppGpListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the binding of the first included row; app2 and app3 are built the same way and share
   * no state with it.
   */
  @NonNull
  public final ItemAppListBinding app1;

  @NonNull
  public final ItemAppListBinding app2;

  @NonNull
  public final ItemAppListBinding app3;

  private ItemAppGpListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ItemAppListBinding app1,
      @NonNull ItemAppListBinding app2, @NonNull ItemAppListBinding app3) {
    this.rootView = rootView;
    this.app1 = app1;
    this.app2 = app2;
    this.app3 = app3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppGpListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppGpListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_app_gp_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppGpListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app1;
      View app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 == null) {
        break missingId;
      }
      // Each row is bound right after it is found. A row missing an inner child therefore throws
      // from ItemAppListBinding.bind, naming that inner ID, before the next row is searched; for
      // example, a broken app2 stops the search before app3.
      ItemAppListBinding binding_app1 = ItemAppListBinding.bind(app1);

      id = R.id.app2;
      View app2 = ViewBindings.findChildViewById(rootView, id);
      if (app2 == null) {
        break missingId;
      }
      ItemAppListBinding binding_app2 = ItemAppListBinding.bind(app2);

      id = R.id.app3;
      View app3 = ViewBindings.findChildViewById(rootView, id);
      if (app3 == null) {
        break missingId;
      }
      ItemAppListBinding binding_app3 = ItemAppListBinding.bind(app3);

      return new ItemAppGpListLayoutBinding((LinearLayout) rootView, binding_app1, binding_app2,
          binding_app3);
    }
    // When a row itself is absent, id is app1, app2 or app3, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
