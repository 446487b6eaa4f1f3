/*
 * Binds the common tip popup. inflate builds R.layout.xs_popup_com_tip, and bind resolves six
 * child views (a divider, two text buttons, a title, an image and a message) into final fields for
 * the caller. The root must be an XSLinearLayout. bind stops at the first child it cannot find and
 * throws with that view's resource name, so callers get either a fully populated binding or an
 * exception.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class XsPopupComTipBinding implements ViewBinding {
  @NonNull
  public final XSLinearLayout rootView;

  /**
   * Bound to R.id.bottomButtonDivider and held as a plain View.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final XSTextView btnContinue;

  @NonNull
  public final XSTextView btnIgnore;

  @NonNull
  public final XSTextView dialogTitle;

  /**
   * Bound to R.id.ivDialog.
   */
  @NonNull
  public final ShapeableImageView dialogImage;

  /**
   * Bound to R.id.tvDialogMessage2.
   */
  @NonNull
  public final XSTextView dialogMessage;

  private XsPopupComTipBinding(@NonNull XSLinearLayout rootView, @NonNull View bottomDivider,
      @NonNull XSTextView continueButton, @NonNull XSTextView ignoreButton,
      @NonNull XSTextView dialogTitle, @NonNull ShapeableImageView dialogImage,
      @NonNull XSTextView dialogMessage) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnContinue = continueButton;
    this.btnIgnore = ignoreButton;
    this.dialogTitle = dialogTitle;
    this.dialogImage = dialogImage;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public XSLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsPopupComTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsPopupComTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent; attachToParent is then
    // applied by hand. When it is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.xs_popup_com_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsPopupComTipBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order, and id holds the one most recently tried. If, say,
    // btnIgnore and ivDialog are both absent, the exception names btnIgnore, the first to fail.
    missingId: {
      id = R.id.bottomButtonDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      XSTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      XSTextView ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      XSTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivDialog;
      ShapeableImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage2;
      XSTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be an XSLinearLayout; any other root type throws
      // ClassCastException.
      return new XsPopupComTipBinding((XSLinearLayout) rootView, bottomDivider, continueButton,
          ignoreButton, dialogTitle, dialogImage, dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
