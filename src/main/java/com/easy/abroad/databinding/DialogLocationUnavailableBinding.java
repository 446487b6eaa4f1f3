/*
 * Builds a typed holder over the location-unavailable dialog layout, exposing its CardView root, a
 * LottieAnimationView and title, content, cancel and confirm TextViews. The inflate overloads
 * create the view from R.layout.dialog_location_unavailable and hand it to bind, which can also be
 * called directly on a view inflated elsewhere. The five child ids are the same ones
 * DialogLocationPermissionBinding looks up.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

public final class DialogLocationUnavailableBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LottieAnimationView unavailableAnimation;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogLocationUnavailableBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView unavailableAnimation, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.unavailableAnimation = unavailableAnimation;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a holder whose root has no parent and no parent-derived layout params; adding it to
    // a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is what
    // bind needs; the optional attach happens afterwards in addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_location_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationUnavailableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // A miss at any step jumps past the return to the throw; because id is set before each search,
    // the message names the first absent child in the order below, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.lav_dialog_location_unavailable;
      LottieAnimationView unavailableAnimation = ViewBindings.findChildViewById(rootView, id);
      if (unavailableAnimation == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a CardView root; any other root type makes this cast throw ClassCastException.
      return new DialogLocationUnavailableBinding((CardView) rootView, unavailableAnimation,
          cancelText, confirmText, contentText, titleText);
    }
    // getResourceName yields the full package:type/entry name, so the message shows a resource
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
