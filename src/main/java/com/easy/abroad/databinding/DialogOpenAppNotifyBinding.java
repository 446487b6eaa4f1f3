/*
 * Gives typed access to the open-app notify dialog layout: a CardView root and four TextViews for
 * title, content, cancel and confirm. The inflate overloads inflate
 * R.layout.dialog_open_app_notify and pass the result to bind, which finds each child by id and
 * builds the holder only when all four are present. It looks up the same tv_dialog_ ids as the
 * other four-text dialog holders here, each against its own layout.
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

import com.easy.abroad.R;

public final class DialogOpenAppNotifyBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogOpenAppNotifyBinding(@NonNull CardView rootView, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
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
  public static DialogOpenAppNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenAppNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach argument false makes it return the layout root instead of
    // parent; the attach, if asked for, follows in addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_app_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenAppNotifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // id is overwritten before each search, so breaking out names the first missing child; for
    // example, a missing tv_dialog_cancel fails the very first check and the other three ids are
    // never searched.
    missingId: {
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

      // Throws ClassCastException if the root is not a CardView.
      return new DialogOpenAppNotifyBinding((CardView) rootView, cancelText, confirmText,
          contentText, titleText);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
