/*
 * Wraps the view_loading_desk_layout layout, a ConstraintLayout that holds a LoadingViewKit and a
 * title TextView. The inflate overloads inflate the layout unattached, add it to a parent if
 * asked, and call bind. bind finds loading_view and then tv_title by ID, throwing
 * NullPointerException naming the first one missing, and casts the root only once both are found.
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
import com.easy.abroad.view.LoadingViewKit;

public final class ViewLoadingDeskLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingViewKit loadingView;

  @NonNull
  public final TextView titleText;

  private ViewLoadingDeskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewKit loadingView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingDeskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingDeskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the view afterwards so the new root
    // reaches bind, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_loading_desk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingDeskLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // If both children are missing, the message names loading_view, since it is checked first.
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

      // The root element must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after both lookups have passed.
      return new ViewLoadingDeskLayoutBinding((ConstraintLayout) rootView, loadingView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
