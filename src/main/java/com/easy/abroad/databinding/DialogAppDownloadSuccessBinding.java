/*
 * Binds the dialog_app_download_success layout. inflate builds its CardView tree and bind finds
 * one ImageView and two TextViews by id, then stores them with the root in final fields through
 * the private constructor. bind returns only when all three are found; otherwise the first missing
 * id, in lookup order, is reported in a NullPointerException.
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

public final class DialogAppDownloadSuccessBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivDialogAppDownloadSuccess;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind's null checks are the only way to create an instance.
   */
  private DialogAppDownloadSuccessBinding(@NonNull CardView rootView,
      @NonNull ImageView ivDialogAppDownloadSuccess, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogAppDownloadSuccess = ivDialogAppDownloadSuccess;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so parent only shapes layout parameters;
    // the explicit addView needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_app_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id unchanged, which lets the code after the block name the
    // missing view.
    missingId: {
      id = R.id.iv_dialog_app_download_success;
      ImageView ivDialogAppDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAppDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CardView.
      return new DialogAppDownloadSuccessBinding((CardView) rootView, ivDialogAppDownloadSuccess,
          tvDialogConfirm, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
