/*
 * Wraps the refresh footer layout in typed fields: a ConstraintLayout root with a Guideline, an
 * image and a text view. inflate loads the layout and hands the root to bind, which finds
 * guideline_1, iv_image and tv_text in that order and builds the binding, or throws naming the
 * first id it cannot find. The header binding below has the same shape and ids with a different
 * layout resource.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutRefreshHuaweiFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Guideline is required just like the visible children; a layout without guideline_1 fails
   * bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private LayoutRefreshHuaweiFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshHuaweiFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshHuaweiFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters at this point; the view joins it only
    // through the addView below.
    View root = inflater.inflate(R.layout.layout_refresh_huawei_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshHuaweiFooterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.guideline_1;
      // guideline_1 is checked first, so a layout missing both it and iv_image reports
      // guideline_1.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, after all three children are found.
      return new LayoutRefreshHuaweiFooterBinding((ConstraintLayout) rootView, guideline, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
