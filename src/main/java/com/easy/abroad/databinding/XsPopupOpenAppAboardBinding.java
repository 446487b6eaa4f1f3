/*
 * Binds the open-app popup whose layout is R.layout.xs_popup_open_app_aboard. inflate creates the
 * tree and passes its root to bind. bind finds nine required children, including a
 * not-show-next-time checkbox and the row with id notShowNextTimeLayout, and stores them in final
 * fields alongside the XSLinearLayout root. Any absent child makes bind throw, naming the first
 * one missing in its lookup order, so a binding object never holds a null view.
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

public final class XsPopupOpenAppAboardBinding implements ViewBinding {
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
   * Bound to R.id.cbNotShowNextTime; the view with id notShowNextTimeLayout is held in its own
   * field.
   */
  @NonNull
  public final XSCheckBox notShowCheckBox;

  @NonNull
  public final XSTextView dialogMessage;

  @NonNull
  public final XSTextView dialogTitle;

  @NonNull
  public final ShapeableImageView dialogImage;

  @NonNull
  public final LinearLayout notShowNextTimeLayout;

  /**
   * Bound to R.id.tvDialogMessage2, which is distinct from dialogMessage, bound to
   * R.id.dialogMessage.
   */
  @NonNull
  public final XSTextView secondaryMessage;

  /**
   * Parameters arrive in the order bind looks the views up, which is sorted by resource id name,
   * not by field name.
   */
  private XsPopupOpenAppAboardBinding(@NonNull XSLinearLayout rootView,
      @NonNull View bottomDivider, @NonNull XSTextView continueButton,
      @NonNull XSTextView ignoreButton, @NonNull XSCheckBox notShowCheckBox,
      @NonNull XSTextView dialogMessage, @NonNull XSTextView dialogTitle,
      @NonNull ShapeableImageView dialogImage, @NonNull LinearLayout notShowLayout,
      @NonNull XSTextView secondaryMessage) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnContinue = continueButton;
    this.btnIgnore = ignoreButton;
    this.notShowCheckBox = notShowCheckBox;
    this.dialogMessage = dialogMessage;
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
  public static XsPopupOpenAppAboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsPopupOpenAppAboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of parent, which is what bind and
    // getRoot need. Attaching is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.xs_popup_open_app_aboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsPopupOpenAppAboardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a break leaves it on the missing view. For example, if
    // cbNotShowNextTime is absent, the message ends with that id's resource name and the later
    // views are never looked up.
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

      id = R.id.tvDialogMessage2;
      XSTextView secondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMessage == null) {
        break missingId;
      }

      // The root of xs_popup_open_app_aboard must be an XSLinearLayout, or this cast throws
      // ClassCastException.
      return new XsPopupOpenAppAboardBinding((XSLinearLayout) rootView, bottomDivider,
          continueButton, ignoreButton, notShowCheckBox, dialogMessage, dialogTitle, dialogImage,
          notShowLayout, secondaryMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
