/*
 * Binds the dialog_app_download_failure layout, whose root is a CardView. inflate builds the view
 * tree and passes it to bind, which finds an ImageView and four TextViews by id and keeps them in
 * public final fields. A binding exists only when all five views were found, because the private
 * constructor is reached only after every null check passes; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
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

public final class DialogAppDownloadFailureBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivDialogAppDownloadSuccess;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, after all five lookups succeeded, so each field is non-null.
   */
  private DialogAppDownloadFailureBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDialogAppDownloadSuccess, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogAppDownloadSuccess = ivDialogAppDownloadSuccess;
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
  public static DialogAppDownloadFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; attaching is done by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_download_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadFailureBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still set to the lookup that returned null; lookups go
    // in the order shown, so the first missing view is the one reported.
    missingId: {
      id = R.id.iv_dialog_app_download_success;
      ImageView ivDialogAppDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAppDownloadSuccess == null) {
        break missingId;
      }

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

      // Fails with ClassCastException if the layout's root is not a CardView.
      return new DialogAppDownloadFailureBinding((CardView) rootView, ivDialogAppDownloadSuccess,
          tvDialogCancel, tvDialogConfirm, tvDialogContent, tvDialogTitle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
