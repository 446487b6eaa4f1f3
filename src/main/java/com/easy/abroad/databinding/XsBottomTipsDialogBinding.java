/*
 * Binds the bottom tips dialog layout: a FrameLayout root around a plain LinearLayout card with
 * title, message, and an OK button in a bottom row. It follows the same flow as the pro dialog
 * binding, with the same child IDs, but expects a plain LinearLayout for the card. The two layouts
 * are therefore not interchangeable if the card is the shaped type. rootView and dialogContainer
 * are both the root view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class XsBottomTipsDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final LinearLayout dialogCardLayout;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private XsBottomTipsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView okButton,
      @NonNull LinearLayout dialogCardLayout, @NonNull FrameLayout dialogContainer,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.okButton = okButton;
    this.dialogCardLayout = dialogCardLayout;
    this.dialogContainer = dialogContainer;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsBottomTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, which suits building a dialog's content before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsBottomTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the dialog root is returned even when parent is given. Adding it to
    // parent, which must then be non-null, is done only on request.
    View root = inflater.inflate(R.layout.xs_bottom_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsBottomTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bottomLayout, btnOK, dialogCardLayout, then the two texts. The first null one
    // ends the block and leaves its ID in id.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialogCardLayout;
      LinearLayout dialogCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardLayout == null) {
        break missingId;
      }

      // The root itself is reused as the container. A non-FrameLayout root fails here with
      // ClassCastException, but only after the first three lookups succeed.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.tvDialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as dialogContainer.
      return new XsBottomTipsDialogBinding((FrameLayout) rootView, bottomLayout, okButton,
          dialogCardLayout, dialogContainer, dialogMessage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
