/*
 * Binds the mainland variant of the open-app popup from R.layout.xs_popup_open_app_china_mainland.
 * It has the same buttons, checkbox row, title, image and message as the other open-app popups,
 * but its ninth required child is a link text bound to R.id.tvLink rather than a second message.
 * inflate passes the new root to bind, which either returns a binding with every view set or
 * throws for the first view it cannot find.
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

public final class XsPopupOpenAppChinaMainlandBinding implements ViewBinding {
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

  @NonNull
  public final XSCheckBox notShowCheckBox;

  @NonNull
  public final XSTextView dialogMessage;

  @NonNull
  public final XSTextView dialogTitle;

  @NonNull
  public final ShapeableImageView dialogImage;

  /**
   * Bound to R.id.notShowNextTimeLayout; the checkbox cbNotShowNextTime is held in
   * notShowCheckBox.
   */
  @NonNull
  public final LinearLayout notShowNextTimeLayout;

  /**
   * Bound to R.id.tvLink. It is looked up last, so it is reported missing only when every other
   * child is present.
   */
  @NonNull
  public final XSTextView linkText;

  /**
   * Parameters follow bind's lookup order, which is sorted by resource id name; each argument is
   * stored in the field for the same view.
   */
  private XsPopupOpenAppChinaMainlandBinding(@NonNull XSLinearLayout rootView,
      @NonNull View bottomDivider, @NonNull XSTextView continueButton,
      @NonNull XSTextView ignoreButton, @NonNull XSCheckBox notShowCheckBox,
      @NonNull XSTextView dialogMessage, @NonNull XSTextView dialogTitle,
      @NonNull ShapeableImageView dialogImage, @NonNull LinearLayout notShowLayout,
      @NonNull XSTextView linkText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnContinue = continueButton;
    this.btnIgnore = ignoreButton;
    this.notShowCheckBox = notShowCheckBox;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.dialogImage = dialogImage;
    this.notShowNextTimeLayout = notShowLayout;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public XSLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsPopupOpenAppChinaMainlandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsPopupOpenAppChinaMainlandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, whereas true would return parent.
    // attachToParent is honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xs_popup_open_app_china_mainland, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsPopupOpenAppChinaMainlandBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the resource name in the
    // message identifies exactly which child is missing.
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

      id = R.id.dialogMessage;
      XSTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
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

      id = R.id.tvLink;
      XSTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // rootView must be an XSLinearLayout; a different root type throws ClassCastException here
      // rather than a missing-id error.
      return new XsPopupOpenAppChinaMainlandBinding((XSLinearLayout) rootView, bottomDivider,
          continueButton, ignoreButton, notShowCheckBox, dialogMessage, dialogTitle, dialogImage,
          notShowLayout, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
