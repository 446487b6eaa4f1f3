/*
 * Wraps the layout_loading layout, whose root is a LoadingLayoutKit with no child views bound;
 * inflate loads it and bind only checks and casts the root.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;
import com.easy.abroad.view.LoadingLayoutKit;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final LoadingLayoutKit rootView;

  private LayoutLoadingBinding(@NonNull LoadingLayoutKit rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingLayoutKit getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so the only failure checked before the cast is a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new LayoutLoadingBinding((LoadingLayoutKit) rootView);
  }
}
