/*
 * Binds the dialog_progress_kit layout, a ConstraintLayout root holding a ProgressViewKit and a
 * TextView, to typed fields. Both inflate overloads end in bind, which looks up the two children
 * by ID. If either is absent, bind throws with the missing ID's resource name, so a returned
 * binding always holds both.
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
import com.easy.abroad.view.ProgressViewKit;

public final class DialogProgressKitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressViewKit progressView;

  @NonNull
  public final TextView progressText;

  private DialogProgressKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressViewKit progressView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root for bind. Attaching is then
    // done by hand, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressKitBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.pv_download_progress;
      ProgressViewKit progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogProgressKitBinding((ConstraintLayout) rootView, progressView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if pv_download_progress is found but tv_download_progress is not, id still
    // holds tv_download_progress and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
