/*
 * Binds a layout whose only view is a PAGImageView at the root; rootView and pagView therefore
 * hold the same object, and bind searches no children.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

import org.libpag.PAGImageView;

public final class LayoutAnimLoadingPagBinding implements ViewBinding {
  @NonNull
  public final PAGImageView rootView;

  @NonNull
  public final PAGImageView pagView;

  private LayoutAnimLoadingPagBinding(@NonNull PAGImageView rootView,
      @NonNull PAGImageView pagView) {
    this.rootView = rootView;
    this.pagView = pagView;
  }

  @Override
  @NonNull
  public PAGImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimLoadingPagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimLoadingPagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; addView then attaches on
    // request and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_anim_loading_pag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimLoadingPagBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView; a root of another type fails the
    // following cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PAGImageView pagView = (PAGImageView) rootView;

    return new LayoutAnimLoadingPagBinding((PAGImageView) rootView, pagView);
  }
}
