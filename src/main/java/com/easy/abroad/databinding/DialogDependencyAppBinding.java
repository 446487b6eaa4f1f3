/*
 * Binds the dialog_dependency_app layout, a ConstraintLayout root whose only bound child is an
 * included section with ID dialog_content. That section is handed to DialogItemsBinding.bind, so
 * it must itself be a ConstraintLayout with the message, list and custom-content children that
 * class requires.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogDependencyAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DialogItemsBinding dialogContent;

  private DialogDependencyAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogItemsBinding dialogContent) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDependencyAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDependencyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dependency_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDependencyAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_content;
      // The section is read as a plain View; its cast and child lookups happen in
      // DialogItemsBinding.bind on the next line.
      View dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }
      // A failure inside DialogItemsBinding.bind, such as its own missing-view
      // NullPointerException, propagates directly, so the message then names an ID inside the
      // section, not dialog_content.
      DialogItemsBinding binding_dialogContent = DialogItemsBinding.bind(dialogContent);

      return new DialogDependencyAppBinding((ConstraintLayout) rootView, binding_dialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
