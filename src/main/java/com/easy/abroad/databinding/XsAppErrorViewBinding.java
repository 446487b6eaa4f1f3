/*
 * Binds the error-state view, which holds an image, a message and a refresh control of the app's
 * own text view type. Like the other container-style bindings, inflate pours the layout into the
 * given parent and binds parent as the root, so getRoot returns the caller's ViewGroup. A missing
 * child ends bind with a NullPointerException carrying that view's resource name.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.XSTextView;

import java.util.Objects;

public final class XsAppErrorViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final XSTextView clickRefresh;

  @NonNull
  public final TextView errorMessage;

  private XsAppErrorViewBinding(@NonNull View rootView, @NonNull ImageView errorImage,
      @NonNull XSTextView clickRefresh, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.clickRefresh = clickRefresh;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsAppErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views land inside parent, so the next line searches parent for them, not a freshly
    // returned root.
    inflater.inflate(R.layout.xs_app_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static XsAppErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked first, then the refresh control, then the message. If more than one is
    // absent, the message names the earliest in that order.
    missingId: {
      id = R.id.ivError;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.tv_click_refresh;
      XSTextView clickRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clickRefresh == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new XsAppErrorViewBinding(rootView, errorImage, clickRefresh, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
