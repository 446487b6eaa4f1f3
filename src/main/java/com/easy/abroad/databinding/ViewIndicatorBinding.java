/*
 * Wraps the view_indicator layout, whose root element is itself a RecyclerView. bind therefore
 * does no child lookups and exposes that one view as both rootView and indicatorRecyclerView. The
 * inflate overloads inflate the layout unattached, add it to a parent if asked, and then call
 * bind.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class ViewIndicatorBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  private ViewIndicatorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView indicatorRecyclerView) {
    this.rootView = rootView;
    this.indicatorRecyclerView = indicatorRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView so that bind receives
    // the new root, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null rootView is rejected here rather than surfacing later
    // as a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView or this throws ClassCastException; the second field refers
    // to the same object.
    RecyclerView indicatorRecyclerView = (RecyclerView) rootView;

    return new ViewIndicatorBinding((RecyclerView) rootView, indicatorRecyclerView);
  }
}
