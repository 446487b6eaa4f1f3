/*
 * Binds item_indictaor, whose root view is itself the single ImageView. bind therefore needs no id
 * lookup, and both fields end up pointing to the same object.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

import java.util.Objects;

public final class ItemIndictaorBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView indicator;

  private ItemIndictaorBinding(@NonNull ImageView rootView, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndictaorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndictaorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ImageView root itself. Attaching is
    // then done by hand with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_indictaor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndictaorBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // If the root is not an ImageView, this cast throws ClassCastException.
    ImageView indicator = (ImageView) rootView;

    return new ItemIndictaorBinding((ImageView) rootView, indicator);
  }
}
