/*
 * Gives typed access to the item_country_second layout, a single TextView that is also its root.
 * inflate produces the view and passes it to bind. With no children to look up, bind only checks
 * and casts the root.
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

public final class ItemCountrySecondBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private ItemCountrySecondBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountrySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountrySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Adding the view to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_country_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountrySecondBinding bind(@NonNull View rootView) {
    // A null input is reported as a NullPointerException with the message rootView, before the
    // cast to TextView, which throws ClassCastException for other view types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCountrySecondBinding((TextView) rootView);
  }
}
