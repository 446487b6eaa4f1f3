/*
 * Exposes the dialog_custom_alert layout: a ConstraintLayout root with a title TextView, a message
 * TextView, three inner ConstraintLayouts and an included button section. bind finds the title,
 * casts the root, then finds the button section, content layout, custom container, title layout
 * and message in that order. The button section is looked up as a plain View and passed to
 * LayoutDialogButtonBinding.bind, which resolves its own children. A child absent from the tree
 * makes bind throw a NullPointerException naming its ID.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogCustomAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final LayoutDialogButtonBinding layoutDialogButton;

  @NonNull
  public final ConstraintLayout layoutDialogContentLayout;

  @NonNull
  public final ConstraintLayout layoutDialogCustomContainer;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView message;

  private DialogCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitle, @NonNull ConstraintLayout dialogLayout,
      @NonNull LayoutDialogButtonBinding layoutDialogButton,
      @NonNull ConstraintLayout layoutDialogContentLayout,
      @NonNull ConstraintLayout layoutDialogCustomContainer,
      @NonNull ConstraintLayout layoutTitle, @NonNull TextView message) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.dialogLayout = dialogLayout;
    this.layoutDialogButton = layoutDialogButton;
    this.layoutDialogContentLayout = layoutDialogContentLayout;
    this.layoutDialogCustomContainer = layoutDialogCustomContainer;
    this.layoutTitle = layoutTitle;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout_ attributes into params; the view is
    // attached separately so bind always receives the root.
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For a root that is not a ConstraintLayout, bind fails with NullPointerException when
      // alertTitle is absent, and otherwise with ClassCastException on the cast that follows.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The root layout is exposed both as the root and as its own field
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.layout_dialog_button;
      // The included section is checked here only for presence, so its type is not constrained
      // before it goes to LayoutDialogButtonBinding.bind.
      View layoutDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogButton == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind propagates out of this method unchanged and
      // skips the missingId handling below.
      LayoutDialogButtonBinding binding_layoutDialogButton = LayoutDialogButtonBinding.bind(layoutDialogButton);

      id = R.id.layout_dialog_content_layout;
      ConstraintLayout layoutDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.layout_dialog_custom_container;
      ConstraintLayout layoutDialogCustomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogCustomContainer == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogCustomAlertBinding(dialogLayout, alertTitle, dialogLayout,
          binding_layoutDialogButton, layoutDialogContentLayout, layoutDialogCustomContainer,
          layoutTitle, message);
    }
    // id holds the lookup that broke out, e.g. R.id.message when only that view is absent, and its
    // name, ending in id/message, closes the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
