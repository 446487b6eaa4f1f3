/*
 * Binds the dialog_score layout, rooted in a CardView, to the ll_star LinearLayout and three text
 * views for cancel, confirm and title. Both inflate overloads inflate detached and pass the root
 * to bind. bind resolves the four children by ID and throws with the resource name of the first
 * one that is missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Container found under the ID ll_star. This class only holds the reference and adds no children
   * to it.
   */
  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  private DialogScoreBinding(@NonNull CardView rootView, @NonNull LinearLayout starLayout,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.starLayout = starLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CardView root comes back instead of parent. Attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.ll_star;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The four lookups run before this cast, so a missing child is reported by ID first. A root
      // that is not a CardView then fails here with ClassCastException.
      return new DialogScoreBinding((CardView) rootView, starLayout, cancelText, confirmText,
          titleText);
    }
    // For example, if tv_cancel is found but tv_confirm is not, id still holds tv_confirm and the
    // message names it; tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
