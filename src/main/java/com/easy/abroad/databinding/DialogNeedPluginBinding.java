/*
 * Wraps the need-plugin dialog layout in a holder exposing its XSShapeConstraintLayout root, a
 * RoundedImageView, four TextViews for app name, app summary, content and title, and cancel and
 * confirm buttons typed as XSShapeTextView. inflate reads R.layout.dialog_need_plugin and passes
 * the root to bind, which resolves all seven children before building the holder, so no field is
 * left null.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.mine.view.XSShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogNeedPluginBinding implements ViewBinding {
  @NonNull
  public final XSShapeConstraintLayout rootView;

  @NonNull
  public final RoundedImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appSummary;

  @NonNull
  public final XSShapeTextView cancelButton;

  @NonNull
  public final XSShapeTextView confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogNeedPluginBinding(@NonNull XSShapeConstraintLayout rootView,
      @NonNull RoundedImageView appIcon, @NonNull TextView appName, @NonNull TextView appSummary,
      @NonNull XSShapeTextView cancelButton, @NonNull XSShapeTextView confirmButton,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appSummary = appSummary;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public XSShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and lacks parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps the return value the layout's own
    // root for bind; a true attachToParent then adds it through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_need_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedPluginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id first, so a break leaves id on the failing child; for example,
    // with tvAppSummary missing, rivAppIcon and tvAppName are found, the break fires on the third
    // lookup, and the exception names tvAppSummary without trying the four later ids.
    missingId: {
      id = R.id.rivAppIcon;
      RoundedImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tvAppSummary;
      TextView appSummary = ViewBindings.findChildViewById(rootView, id);
      if (appSummary == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      // The variable's declared type fixes what findChildViewById returns, so a view with this id
      // that is not an XSShapeTextView fails with ClassCastException rather than being reported as
      // missing.
      XSShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvDialogConfirm;
      XSShapeTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be an XSShapeConstraintLayout or this cast throws ClassCastException.
      return new DialogNeedPluginBinding((XSShapeConstraintLayout) rootView, appIcon, appName,
          appSummary, cancelButton, confirmButton, contentText, titleText);
    }
    // The int id is converted to its resource name so the NullPointerException message identifies
    // the absent child readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
