/*
 * Binds a title bar layout that is inflated straight into a caller-supplied parent, so that parent
 * becomes the binding's root view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvBack;

  private LayoutTitleBarBinding(@NonNull View rootView, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind runs on parent and
    // finds tv_back among its descendants; there is no overload without a parent.
    inflater.inflate(R.layout.layout_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new LayoutTitleBarBinding(rootView, tvBack);
    }
    // Reached only when the tv_back lookup found nothing; id still holds that id, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
