/*
 * Builds a typed holder over the location permission dialog layout: a CardView root, a
 * LottieAnimationView and four TextViews for title, content, cancel and confirm. Either inflate
 * overload inflates the layout and passes its root to bind, which looks up every child by id and
 * either returns a complete holder or throws. The child ids match those used by
 * DialogLocationUnavailableBinding, but each class inflates its own layout.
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

public final class DialogLocationPermissionBinding implements ViewBinding {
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

  private DialogLocationPermissionBinding(@NonNull CardView rootView,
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
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so it returns the layout root rather than
    // parent; attaching is done by addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first miss; for example, if tv_dialog_confirm
    // is absent, the animation and cancel lookups succeed, id is left at R.id.tv_dialog_confirm,
    // and the break reports that name while content and title are never looked up.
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

      // The cast fails with ClassCastException unless the root is a CardView.
      return new DialogLocationPermissionBinding((CardView) rootView, unavailableAnimation,
          cancelText, confirmText, contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
