/*
 * Binds the dialog_alert_simple layout: a LinearLayout root holding two TextViews, one under
 * R.id.btnOK and one under R.id.tvMessage. inflate builds the tree and gives its root to bind.
 * bind finds both children and returns the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogAlertSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView btnOK;

  @NonNull
  public final TextView tvMessage;

  private DialogAlertSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btnOK is absent, id still holds R.id.btnOK at the break. The error then names btnOK,
      // and tvMessage is never searched.
      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogAlertSimpleBinding((LinearLayout) rootView, btnOK, tvMessage);
    }
    // getResourceName converts the int id to its full resource name, so the message shows a name,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
