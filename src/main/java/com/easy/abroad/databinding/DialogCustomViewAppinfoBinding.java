/*
 * Wraps the dialog_custom_view_appinfo layout, a ConstraintLayout root holding a logo ImageView
 * and app-name and title TextViews. inflate builds the views and calls bind, which finds the three
 * children by ID in the order logo, app name, title. The first one not found ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogCustomViewAppinfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCustomViewAppinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvAppName, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomViewAppinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so layout_ attributes on the root element are ignored and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomViewAppinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView does the attaching and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_view_appinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomViewAppinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each findChildViewById result is assigned to a typed local, so a child with the right ID
      // but the wrong view class throws ClassCastException here rather than NullPointerException.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogCustomViewAppinfoBinding((ConstraintLayout) rootView, ivLogo, tvAppName,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
