/*
 * Binds the contact dialog's layout, whose root is an XSShapeConstraintLayout holding an ImageView
 * and title, content, confirm and cancel TextViews. inflate turns the layout resource into views
 * and hands the root to bind. bind resolves five children by ID in turn and wraps them, with the
 * root, in a new instance. Any child that cannot be found stops bind with a NullPointerException
 * carrying its resource name, so callers either get every field filled or no instance at all.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

public final class DialogContactWechatBinding implements ViewBinding {
  @NonNull
  public final XSShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogContactWechat;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogContactWechatBinding(@NonNull XSShapeConstraintLayout rootView,
      @NonNull ImageView ivDialogContactWechat, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogContactWechat = ivDialogContactWechat;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public XSShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so layout_ attributes
    // on the root element are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so the returned binding always wraps the inflated root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_contact_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactWechatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageView is checked first, so when several views are absent the error names this ID
      // before any TextView.
      id = R.id.iv_dialog_contact_wechat;
      ImageView ivDialogContactWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogContactWechat == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root cast happens last; a root of another type passes every lookup and then raises
      // ClassCastException.
      return new DialogContactWechatBinding((XSShapeConstraintLayout) rootView, ivDialogContactWechat,
          tvDialogCancel, tvDialogConfirm, tvDialogContent, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
