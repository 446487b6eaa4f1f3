/*
 * Binds the bottom pro dialog layout, whose root is a FrameLayout that holds a card with title,
 * message and an OK button in a bottom row. The inflate overloads create the tree detached or
 * attached and pass its root to bind. bind finds each child by ID and uses the root itself as the
 * dialog container, so rootView and dialogContainer refer to one object. The card is the app's
 * shaped LinearLayout type.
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
import com.easy.abroad.mine.view.XSShapeLinearLayout;

public final class XsBottomProDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final XSShapeLinearLayout dialogCardLayout;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private XsBottomProDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView okButton,
      @NonNull XSShapeLinearLayout dialogCardLayout, @NonNull FrameLayout dialogContainer,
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
  public static XsBottomProDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must give the root layout params when it is placed,
    // for example in a dialog window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsBottomProDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, so the returned view is the dialog
    // root. With attachToParent true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.xs_bottom_pro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsBottomProDialogBinding bind(@NonNull View rootView) {
    int id;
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
      XSShapeLinearLayout dialogCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCardLayout == null) {
        break missingId;
      }

      // The container is the root itself, with no lookup. Because this cast comes after the first
      // three lookups, a root that is not a FrameLayout throws ClassCastException only when those
      // three views exist; an earlier missing view gives the NullPointerException instead.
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

      return new XsBottomProDialogBinding((FrameLayout) rootView, bottomLayout, okButton,
          dialogCardLayout, dialogContainer, dialogMessage, dialogTitle);
    }
    // id still holds the ID of the lookup that broke out of the block, for example R.id.btnOK if
    // the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
