/*
 * Binds the popup_toast layout, which has a text view and an image, to final fields. inflate turns
 * the resource into a view tree, and bind looks up both children by id. It then returns them with
 * the root cast to ConstraintLayout, or throws if either child is absent.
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

public final class PopupToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView toastText;

  @NonNull
  public final ImageView topImage;

  private PopupToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toastText,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.toastText = toastText;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so attaching the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand. When attachToParent is true,
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.popup_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToastBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // This line is reached only when toast_text and top_image are both found. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new PopupToastBinding((ConstraintLayout) rootView, toastText, topImage);
    }
    // The message carries the resource name of whichever lookup failed first: toast_text if both
    // are missing, top_image if only that one is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
