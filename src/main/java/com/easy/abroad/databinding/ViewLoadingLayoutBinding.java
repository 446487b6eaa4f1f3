/*
 * Binds the view_loading_layout layout, which holds a LoadingViewKit and a title TextView and is
 * inflated directly into a caller-supplied parent, so the binding's root is that parent. bind
 * finds loading_view and then tv_title under the given view, and throws NullPointerException
 * naming the first one missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.LoadingViewKit;

public final class ViewLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LoadingViewKit loadingView;

  @NonNull
  public final TextView titleText;

  private ViewLoadingLayoutBinding(@NonNull View rootView, @NonNull LoadingViewKit loadingView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected before
    // anything is inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is added to parent rather than returned as its own root, which is why bind is
    // given parent and searches inside it.
    inflater.inflate(R.layout.view_loading_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingViewKit loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View subclass works as the root.
      return new ViewLoadingLayoutBinding(rootView, loadingView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
