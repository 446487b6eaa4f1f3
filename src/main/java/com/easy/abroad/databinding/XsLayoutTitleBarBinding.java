/*
 * Binds the title bar layout, whose views are inflated straight into a given parent. The parent
 * then serves as root, and bind checks it for the back icon and the title text.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.text.XSTextView;

public final class XsLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final XSTextView titleText;

  private XsLayoutTitleBarBinding(@NonNull View rootView, @NonNull ImageView backIcon,
      @NonNull XSTextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, since the annotation alone does not stop one at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here makes the back icon and title descendants of parent, which bind then
    // searches.
    inflater.inflate(R.layout.xs_layout_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static XsLayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivBack first, then tvTitle. If both are absent, the message names ivBack,
    // because id keeps its value at the first break.
    missingId: {
      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      XSTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new XsLayoutTitleBarBinding(rootView, backIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
