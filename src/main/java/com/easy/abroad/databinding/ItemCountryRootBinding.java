/*
 * Wraps the item_country_root layout, which is one TextView acting as the root, in a binding that
 * exposes just that view. Both inflate overloads end in bind, which needs no child lookups.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class ItemCountryRootBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private ItemCountryRootBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.item_country_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryRootBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException labelled rootView. A
    // root of another view type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCountryRootBinding((TextView) rootView);
  }
}
