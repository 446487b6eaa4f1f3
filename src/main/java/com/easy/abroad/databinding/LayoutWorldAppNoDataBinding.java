/*
 * Binds an empty-data layout: a ConstraintLayout root and one required image. inflate builds the
 * tree, then bind looks up that image and either returns the binding or throws.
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

public final class LayoutWorldAppNoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageNotData;

  private LayoutWorldAppNoDataBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageNotData) {
    this.root = root;
    this.imageNotData = imageNotData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWorldAppNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorldAppNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the view is not attached; with attachToParent true
    // it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_world_app_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorldAppNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_not_data;
      ImageView imageNotData = ViewBindings.findChildViewById(rootView, id);
      if (imageNotData == null) {
        break missingId;
      }

      return new LayoutWorldAppNoDataBinding((ConstraintLayout) rootView, imageNotData);
    }
    // id still holds image_not_data here, since it is the only lookup; getResourceName turns it
    // into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
