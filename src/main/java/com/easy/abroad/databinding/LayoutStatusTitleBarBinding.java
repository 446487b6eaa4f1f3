/*
 * Binds the layout_status_title_bar layout, whose root is a StatusTitleBarView exposed both as
 * rootView and as statusTitleBar. bind rejects a null root and casts it for each field, so both
 * point at the same view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;
import com.easy.abroad.view.StatusTitleBarView;

public final class LayoutStatusTitleBarBinding implements ViewBinding {
  @NonNull
  public final StatusTitleBarView rootView;

  @NonNull
  public final StatusTitleBarView statusTitleBar;

  private LayoutStatusTitleBarBinding(@NonNull StatusTitleBarView rootView,
      @NonNull StatusTitleBarView statusTitleBar) {
    this.rootView = rootView;
    this.statusTitleBar = statusTitleBar;
  }

  @Override
  @NonNull
  public StatusTitleBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, must reach bind because bind casts it to
    // StatusTitleBarView; attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_status_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the title bar is the root itself, and any other root type fails this cast
    // with ClassCastException.
    StatusTitleBarView statusTitleBar = (StatusTitleBarView) rootView;

    return new LayoutStatusTitleBarBinding((StatusTitleBarView) rootView, statusTitleBar);
  }
}
