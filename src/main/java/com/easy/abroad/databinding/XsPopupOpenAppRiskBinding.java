/*
 * Binds the risk variant of the open-app popup from R.layout.xs_popup_open_app_risk. bind looks up
 * eight required children: the divider, both buttons, the not-show checkbox and its row, the
 * title, the image, and one message view bound to R.id.tvDialogMessage2. There is no
 * R.id.dialogMessage lookup here. inflate feeds its freshly built root into bind, and bind throws
 * for the first child it fails to find, so a returned binding always has every field set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.checkbox.XSCheckBox;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class XsPopupOpenAppRiskBinding implements ViewBinding {
  @NonNull
  public final XSLinearLayout rootView;

  /**
   * Bound to R.id.bottomButtonDivider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final XSTextView btnContinue;

  @NonNull
  public final XSTextView btnIgnore;

  /**
   * Bound to R.id.cbNotShowNextTime.
   */
  @NonNull
  public final XSCheckBox notShowCheckBox;

  @NonNull
  public final XSTextView dialogTitle;

  @NonNull
  public final ShapeableImageView dialogImage;

  @NonNull
  public final LinearLayout notShowNextTimeLayout;

  /**
   * Bound to R.id.tvDialogMessage2, the only message view this binding holds.
   */
  @NonNull
  public final XSTextView secondaryMessage;

  /**
   * Takes the eight child views in the order bind finds them, plus the root.
   */
  private XsPopupOpenAppRiskBinding(@NonNull XSLinearLayout rootView,
      @NonNull View bottomDivider, @NonNull XSTextView continueButton,
      @NonNull XSTextView ignoreButton, @NonNull XSCheckBox notShowCheckBox,
      @NonNull XSTextView dialogTitle, @NonNull ShapeableImageView dialogImage,
      @NonNull LinearLayout notShowLayout, @NonNull XSTextView secondaryMessage) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnContinue = continueButton;
    this.btnIgnore = ignoreButton;
    this.notShowCheckBox = notShowCheckBox;
    this.dialogTitle = dialogTitle;
    this.dialogImage = dialogImage;
    this.notShowNextTimeLayout = notShowLayout;
    this.secondaryMessage = secondaryMessage;
  }

  @Override
  @NonNull
  public XSLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsPopupOpenAppRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsPopupOpenAppRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, not parent. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.xs_popup_open_app_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsPopupOpenAppRiskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bottomButtonDivider to tvDialogMessage2. If ivDialog is missing, the views
    // before it were found, but the exception names ivDialog and nothing after it is checked.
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

      id = R.id.cbNotShowNextTime;
      XSCheckBox notShowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notShowCheckBox == null) {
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

      id = R.id.notShowNextTimeLayout;
      LinearLayout notShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (notShowLayout == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage2;
      XSTextView secondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMessage == null) {
        break missingId;
      }

      // The layout's root must be an XSLinearLayout, or this cast throws ClassCastException.
      return new XsPopupOpenAppRiskBinding((XSLinearLayout) rootView, bottomDivider, continueButton,
          ignoreButton, notShowCheckBox, dialogTitle, dialogImage, notShowLayout, secondaryMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
