/*
 * Binds popup_layout, for which the binding exposes no child views, so the holder carries only its
 * ConstraintLayout root. inflate creates the tree, and bind just checks for null and casts.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private PopupLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // Kept despite @NonNull, which is not enforced at run time; casting null succeeds silently, so
    // without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupLayoutBinding((ConstraintLayout) rootView);
  }
}
