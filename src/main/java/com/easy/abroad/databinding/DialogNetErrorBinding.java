/*
 * Exposes the views of the network error dialog layout through a holder: a CardView root, an
 * ImageView and three TextViews for the title, the message and the knowText label. Both inflate
 * overloads inflate R.layout.dialog_net_error and end in bind, the only path that constructs the
 * holder, and it does so only after checking that all four children exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogNetErrorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView knowText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogNetErrorBinding(@NonNull CardView rootView, @NonNull ImageView errorImage,
      @NonNull TextView knowText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.knowText = knowText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects;
    // attaching is done once by addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Every failed lookup breaks to the throw with id holding the id just searched; for example,
    // if iv_net_error is absent the first check breaks at once, the message names iv_net_error,
    // and the three text lookups never run.
    missingId: {
      id = R.id.iv_net_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_net_error_i_know;
      TextView knowText = ViewBindings.findChildViewById(rootView, id);
      if (knowText == null) {
        break missingId;
      }

      id = R.id.tv_net_error_msg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_net_error_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting requires the root to be a CardView, otherwise ClassCastException.
      return new DialogNetErrorBinding((CardView) rootView, errorImage, knowText, messageText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
