/*
 * Binds a network-error layout whose ConstraintLayout root is exposed twice, as rootView and as
 * layout, alongside one required image. bind casts the given view for the layout field before any
 * child lookup, then requires the image to be present.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutWebNetErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageNoNet;

  private LayoutWebNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageNoNet) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageNoNet = imageNoNet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_web_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebNetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout is the root itself, not a child, so it needs no lookup; a root of another type
      // throws ClassCastException here, before the image check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.image_no_net;
      // If image_no_net is missing, id stays set to it and the break leads to a
      // NullPointerException naming it.
      ImageView imageNoNet = ViewBindings.findChildViewById(rootView, id);
      if (imageNoNet == null) {
        break missingId;
      }

      return new LayoutWebNetErrorBinding((ConstraintLayout) rootView, layout, imageNoNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
