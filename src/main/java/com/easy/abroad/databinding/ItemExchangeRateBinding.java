/*
 * Binds the item_exchange_rate layout, which is a single TextView. bind casts that root twice, so
 * rootView and text are the same view. inflate only creates the view and hands it to bind.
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

public final class ItemExchangeRateBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemExchangeRateBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. When attachToParent is true the view is added
    // afterwards, so the parent must not be null.
    View root = inflater.inflate(R.layout.item_exchange_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeRateBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, and a root that is not a TextView
    // fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new ItemExchangeRateBinding((TextView) rootView, text);
  }
}
