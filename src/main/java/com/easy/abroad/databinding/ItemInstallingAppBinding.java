/*
 * Binds item_installing_app. The inflated ConstraintLayout root is searched in a fixed order for
 * an XSDownloadButton, an AppStatusView and two TextViews, and all five views are stored in final
 * fields of one holder. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that id.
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
import com.easy.abroad.mine.view.XSDownloadButton;
import com.easy.abroad.view.AppStatusView;

public final class ItemInstallingAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XSDownloadButton btnDownload;

  @NonNull
  public final AppStatusView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  private ItemInstallingAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSDownloadButton btnDownload, @NonNull AppStatusView ivAppIcon,
      @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes the returned view the layout root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_installing_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallingAppBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path, with id still set to the failed lookup. For example, if only tvAppName is absent,
    // btnDownload and ivAppIcon are found, id becomes R.id.tvAppName, and the message names it.
    missingId: {
      id = R.id.btnDownload;
      XSDownloadButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppStatusView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, so no field of the result is null.
      return new ItemInstallingAppBinding((ConstraintLayout) rootView, btnDownload, ivAppIcon,
          tvAppName, tvAppSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
