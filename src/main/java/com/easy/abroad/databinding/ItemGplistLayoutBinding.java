/*
 * Binds the views of the item_gplist_layout resource. inflate turns the layout into a view tree
 * and hands its root to bind. bind looks up three TextViews by id under a ConstraintLayout root
 * and keeps them, with the root, in final fields of one holder. Callers who inflated the layout
 * themselves can call bind directly on its root.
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

public final class ItemGplistLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView imageAddGoogle;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLoginOut;

  private ItemGplistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageAddGoogle, @NonNull TextView tvAccount, @NonNull TextView tvLoginOut) {
    this.rootView = rootView;
    this.imageAddGoogle = imageAddGoogle;
    this.tvAccount = tvAccount;
    this.tvLoginOut = tvLoginOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGplistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGplistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, while a non-null parent still supplies the layout params. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_gplist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGplistLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of this block leaves it naming the
    // first missing view in lookup order.
    missingId: {
      id = R.id.image_add_google;
      TextView imageAddGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imageAddGoogle == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      return new ItemGplistLayoutBinding((ConstraintLayout) rootView, imageAddGoogle, tvAccount,
          tvLoginOut);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tv_account
    // gives a message ending in id/tv_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
