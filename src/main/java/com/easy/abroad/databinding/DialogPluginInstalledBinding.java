/*
 * Connects the dialog_plugin_installed layout to typed references for its root, two shape-styled
 * buttons and two text views. Callers either use one of the inflate overloads, which both end in
 * bind, or call bind directly on a view that already holds this layout. bind resolves every child
 * once and fails fast if any is missing, so every field of a returned instance is non-null.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.mine.view.XSShapeTextView;

public final class DialogPluginInstalledBinding implements ViewBinding {
  @NonNull
  public final XSShapeConstraintLayout rootView;

  @NonNull
  public final XSShapeTextView cancelButton;

  @NonNull
  public final XSShapeTextView confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogPluginInstalledBinding(@NonNull XSShapeConstraintLayout rootView,
      @NonNull XSShapeTextView cancelButton, @NonNull XSShapeTextView confirmButton,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public XSShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPluginInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPluginInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the layout's own root rather than parent,
    // and bind needs that root; parent still supplies layout params. When attachToParent is true,
    // parent must not be null, because it receives the addView call.
    View root = inflater.inflate(R.layout.dialog_plugin_installed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPluginInstalledBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.tvDialogCancel;
      XSShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvDialogConfirm;
      XSShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The four children are checked before this cast, so a missing child is reported by ID even
      // if the root is also of the wrong type. A root that is not an XSShapeConstraintLayout fails
      // here with a ClassCastException.
      return new DialogPluginInstalledBinding((XSShapeConstraintLayout) rootView, cancelButton,
          confirmButton, contentText, titleText);
    }
    // id still holds the last ID tried before the break. For example, if tvDialogCancel is found
    // but tvDialogConfirm is not, the message names tvDialogConfirm even when tvDialogTitle is
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
