/*
 * Binds the popup_web_pic_save_layout layout, with a CardView, an ImageView and three TextViews,
 * to final fields. inflate builds the tree from the resource and hands its root to bind. bind
 * finds the five children by id in a fixed order and wraps them, with the root cast to
 * ConstraintLayout, in an instance that is never modified afterwards. If any child is absent, bind
 * throws instead of returning a binding.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupWebPicSaveLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name is camel-cased, but its lookup in bind uses the id cardview, so renaming one
   * does not rename the other.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvSaveTips;

  private PopupWebPicSaveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivQr, @NonNull TextView title,
      @NonNull TextView tvBottom, @NonNull TextView tvSaveTips) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivQr = ivQr;
    this.title = title;
    this.tvBottom = tvBottom;
    this.tvSaveTips = tvSaveTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebPicSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives the root no container layout params and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebPicSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call inflates detached and then adds the root with addView when asked to. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_web_pic_save_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebPicSaveLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      // The id is cardview, all lowercase, so a layout must use exactly that id for this lookup to
      // succeed.
      id = R.id.cardview;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_save_tips;
      TextView tvSaveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTips == null) {
        break missingId;
      }

      // All five children were found. The cast requires the root element to be a ConstraintLayout.
      return new PopupWebPicSaveLayoutBinding((ConstraintLayout) rootView, cardView, ivQr, title,
          tvBottom, tvSaveTips);
    }
    // The resource name comes from the id that failed. For instance, a layout lacking iv_qr but
    // containing cardview reports iv_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
