/*
 * Holds the views of the dialog_close_keep_alive layout, a CardView whose title, content, confirm
 * and cancel TextViews are each found by ID. The one-argument inflate delegates to the
 * three-argument one, which inflates and then calls bind; bind alone serves a root that already
 * exists. When a child is absent, bind throws a NullPointerException with that child's resource
 * name, so a returned instance never holds a null view.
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

public final class DialogCloseKeepAliveBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCloseKeepAliveBinding(@NonNull CardView rootView, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the inflated root
    // itself as bind's input, not the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_close_keep_alive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseKeepAliveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, content, title. The first null one breaks here,
    // and id then names it for getResourceName, which gives the package:id/entry form.
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all four children were found; any other root
      // type raises ClassCastException.
      return new DialogCloseKeepAliveBinding((CardView) rootView, tvDialogCancel, tvDialogConfirm,
          tvDialogContent, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
