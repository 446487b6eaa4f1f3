/*
 * Wraps the layout_news_not_data layout, whose ConstraintLayout root is exposed twice, as rootView
 * and newsNotData, next to an image and a text view. inflate loads the layout and passes the root
 * to bind, which casts it, finds image_not_data then tv_not_dada, and builds the binding or throws
 * naming the first missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutNewsNotDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout newsNotData;

  @NonNull
  public final ImageView notDataImage;

  @NonNull
  public final TextView notDataText;

  private LayoutNewsNotDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsNotData, @NonNull ImageView notDataImage,
      @NonNull TextView notDataText) {
    this.rootView = rootView;
    this.newsNotData = newsNotData;
    this.notDataImage = notDataImage;
    this.notDataText = notDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsNotDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsNotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true flag with a null parent throws at addView, so attaching needs a parent.
    View root = inflater.inflate(R.layout.layout_news_not_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsNotDataBinding bind(@NonNull View rootView) {
    // The root layout is also exposed as its own field.
    ConstraintLayout newsNotData = (ConstraintLayout) rootView;

    // Because the cast above runs first, a root of the wrong type throws ClassCastException before
    // any missing child can be reported.
    int id;
    missingId: {
      id = R.id.image_not_data;
      ImageView notDataImage = ViewBindings.findChildViewById(rootView, id);
      if (notDataImage == null) {
        break missingId;
      }

      // If image_not_data is present but tv_not_dada is not, id is left at tv_not_dada and the
      // message names it.
      id = R.id.tv_not_dada;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      return new LayoutNewsNotDataBinding((ConstraintLayout) rootView, newsNotData, notDataImage,
          notDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
