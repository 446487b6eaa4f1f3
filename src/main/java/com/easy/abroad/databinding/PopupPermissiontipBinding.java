/*
 * Binds the popup_permissiontip layout to a ConstraintLayout root and two text views, one for the
 * title and one for the body. inflate creates the tree and passes its root to bind. bind resolves
 * tv_permission_text and then tv_permission_title by id, and throws a NullPointerException naming
 * whichever is missing first.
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

public final class PopupPermissiontipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPermissionText;

  @NonNull
  public final TextView tvPermissionTitle;

  private PopupPermissiontipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPermissionText, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.tvPermissionText = tvPermissionText;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPermissiontipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPermissiontipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below is the only place the root gets
    // attached.
    View root = inflater.inflate(R.layout.popup_permissiontip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPermissiontipBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.tv_permission_text;
      TextView tvPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PopupPermissiontipBinding((ConstraintLayout) rootView, tvPermissionText,
          tvPermissionTitle);
    }
    // Example: if both text views are missing, the text lookup fails first, so the message ends
    // with id/tv_permission_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
