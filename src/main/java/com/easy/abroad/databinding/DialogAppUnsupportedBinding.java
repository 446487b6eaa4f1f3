/*
 * Binds the dialog_app_unsupported layout, a CardView with four TextViews and no image. inflate
 * builds the tree, and bind finds the four views by id, then stores them with the root in final
 * fields through the private constructor. If any id is absent, bind throws a NullPointerException
 * naming it, so a returned binding never has a null field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogAppUnsupportedBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind's null checks are the only way to create an instance.
   */
  private DialogAppUnsupportedBinding(@NonNull CardView rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_app_unsupported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUnsupportedBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming it; with tv_dialog_cancel and
    // tv_dialog_confirm found but tv_dialog_content absent, the message names tv_dialog_content.
    missingId: {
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

      // ClassCastException if the root is not a CardView.
      return new DialogAppUnsupportedBinding((CardView) rootView, tvDialogCancel, tvDialogConfirm,
          tvDialogContent, tvDialogTitle);
    }
    // getResourceName supplies the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
