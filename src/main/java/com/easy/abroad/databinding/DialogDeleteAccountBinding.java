/*
 * Gives typed references into the dialog_delete_account layout: a ConstraintLayout root with
 * title, message, confirm and cancel TextViews. The inflate overloads funnel into bind, which is
 * also the entry point for an existing root view. bind searches below the root for each of the
 * four IDs in the order cancel, confirm, message, title, and throws a NullPointerException with
 * the first missing ID's resource name. Only after all four are found is the root cast and the
 * instance built.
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

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeleteAccountCancel;

  @NonNull
  public final TextView tvDeleteAccountConfirm;

  @NonNull
  public final TextView tvDeleteAccountMessage;

  @NonNull
  public final TextView tvDeleteAccountTitle;

  private DialogDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeleteAccountCancel, @NonNull TextView tvDeleteAccountConfirm,
      @NonNull TextView tvDeleteAccountMessage, @NonNull TextView tvDeleteAccountTitle) {
    this.rootView = rootView;
    this.tvDeleteAccountCancel = tvDeleteAccountCancel;
    this.tvDeleteAccountConfirm = tvDeleteAccountConfirm;
    this.tvDeleteAccountMessage = tvDeleteAccountMessage;
    this.tvDeleteAccountTitle = tvDeleteAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own top view even when a parent is given.
    // The parent gets the view afterwards only on request, and it must then be non-null.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById does not match the root itself, so these IDs must be on descendants of
      // the ConstraintLayout.
      id = R.id.tv_delete_account_cancel;
      TextView tvDeleteAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_confirm;
      TextView tvDeleteAccountConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_message;
      TextView tvDeleteAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountMessage == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_title;
      TextView tvDeleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountTitle == null) {
        break missingId;
      }

      return new DialogDeleteAccountBinding((ConstraintLayout) rootView, tvDeleteAccountCancel,
          tvDeleteAccountConfirm, tvDeleteAccountMessage, tvDeleteAccountTitle);
    }
    // Reached only by a break. id then names the absent view, e.g. tv_delete_account_message when
    // the cancel and confirm views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
