package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.easy.abroad.mine.view.XSShapeTextView;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for dialog_whatsapp_fix_v2.xml.
 */
public final class DialogWhatsappFixV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final XSShapeTextView btnOK;

  private DialogWhatsappFixV2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout popupView, @NonNull FrameLayout dialogContainer, @NonNull XSShapeTextView btnOK) {
    this.rootView = rootView;
    this.popupView = popupView;
    this.dialogContainer = dialogContainer;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsappFixV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsappFixV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whatsapp_fix_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsappFixV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      XSShapeTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      return new DialogWhatsappFixV2Binding((FrameLayout) rootView, (FrameLayout) rootView, dialogContainer, btnOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
