/*
 * Binds the dialog_app_download_progress layout, a CardView holding a ProgressBar and two
 * TextViews. inflate builds the tree, and bind finds the three views by id and passes them with
 * the root to the private constructor. A missing id ends bind with a NullPointerException naming
 * it, so a returned binding always has all three views.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogAppDownloadProgressBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ProgressBar pbDialogAppDownload;

  @NonNull
  public final TextView tvDialogAppDownloadProgress;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogAppDownloadProgressBinding(@NonNull CardView rootView,
      @NonNull ProgressBar pbDialogAppDownload, @NonNull TextView tvDialogAppDownloadProgress,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.pbDialogAppDownload = pbDialogAppDownload;
    this.tvDialogAppDownloadProgress = tvDialogAppDownloadProgress;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_app_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the missing view; with the
    // ProgressBar found but tv_dialog_app_download_progress absent, the message names
    // tv_dialog_app_download_progress.
    missingId: {
      id = R.id.pb_dialog_app_download;
      // Assigning to a ProgressBar local casts the result, so a different widget under this id
      // raises ClassCastException.
      ProgressBar pbDialogAppDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogAppDownload == null) {
        break missingId;
      }

      id = R.id.tv_dialog_app_download_progress;
      TextView tvDialogAppDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAppDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Requires the root to be a CardView, otherwise ClassCastException.
      return new DialogAppDownloadProgressBinding((CardView) rootView, pbDialogAppDownload,
          tvDialogAppDownloadProgress, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
