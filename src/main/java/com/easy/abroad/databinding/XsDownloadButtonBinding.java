/*
 * Binds a download button made of a progress bar under a text label. inflate adds the layout into
 * a required non-null parent and binds that parent, so the parent becomes the binding's root. bind
 * needs both children and throws a NullPointerException naming the first one that is missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

import java.util.Objects;

public final class XsDownloadButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView button;

  private XsDownloadButtonBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsDownloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent", so no inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.xs_download_button, parent);
    // Because the two-argument inflate attaches to parent, the children are searched under parent,
    // which is also returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static XsDownloadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked before the label, so if both are absent the error names the
      // progress bar ID.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new XsDownloadButtonBinding(rootView, progressBar, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
