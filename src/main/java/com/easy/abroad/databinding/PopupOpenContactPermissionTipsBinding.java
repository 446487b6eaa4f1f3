/*
 * Binds the popup_open_contact_permission_tips layout to typed, final view references, so callers
 * reach its views without repeated id lookups. Both inflate overloads build the view tree and hand
 * its root to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * resolves each required child by resource id in a fixed order and passes them all to the private
 * constructor. A lookup that returns null ends with a NullPointerException naming that id, so any
 * returned binding has every field set. The root appears twice, as rootView and rootFrameAlias,
 * and both refer to the same FrameLayout.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupOpenContactPermissionTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomButtonDivider;

  @NonNull
  public final XSTextView btnContinue;

  @NonNull
  public final XSTextView btnIgnore;

  @NonNull
  public final XSLinearLayout dialogContent;

  @NonNull
  public final XSTextView dialogTitle;

  @NonNull
  public final ShapeableImageView ivDialog;

  /**
   * Same object as rootView: bind takes it from the cast root instead of looking it up, because
   * the child search used there does not match the root view itself.
   */
  @NonNull
  public final FrameLayout rootFrameAlias;

  @NonNull
  public final XSTextView tvDialogMessage2;

  private PopupOpenContactPermissionTipsBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomButtonDivider, @NonNull XSTextView btnContinue,
      @NonNull XSTextView btnIgnore, @NonNull XSLinearLayout dialogContent,
      @NonNull XSTextView dialogTitle, @NonNull ShapeableImageView ivDialog,
      @NonNull FrameLayout rootFrameAlias, @NonNull XSTextView tvDialogMessage2) {
    this.rootView = rootView;
    this.bottomButtonDivider = bottomButtonDivider;
    this.btnContinue = btnContinue;
    this.btnIgnore = btnIgnore;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.ivDialog = ivDialog;
    this.rootFrameAlias = rootFrameAlias;
    this.tvDialogMessage2 = tvDialogMessage2;
  }

  /**
   * Returns the FrameLayout that was passed to bind, not a copy or a new view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the layout_ attributes
   * on the root element are not applied.
   */
  @NonNull
  public static PopupOpenContactPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOpenContactPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the addView
    // below does the attaching; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_open_contact_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOpenContactPermissionTipsBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.bottomButtonDivider;
      View bottomButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonDivider == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      XSTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      XSTextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      XSLinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      XSTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ivDialog;
      ShapeableImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      // This cast runs before the tvDialogMessage2 lookup, so a root that is not a FrameLayout
      // throws ClassCastException even when that later view is also missing.
      FrameLayout rootFrameAlias = (FrameLayout) rootView;

      id = R.id.tvDialogMessage2;
      XSTextView tvDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage2 == null) {
        break missingId;
      }

      return new PopupOpenContactPermissionTipsBinding((FrameLayout) rootView,
          bottomButtonDivider, btnContinue, btnIgnore, dialogContent, dialogTitle, ivDialog,
          rootFrameAlias, tvDialogMessage2);
    }
    // Example: if btnIgnore is absent, the loop stops with id equal to R.id.btnIgnore, and the
    // message ends with id/btnIgnore, the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
