/*
 * Binds an offline layout with no required child views: the ConstraintLayout root is also exposed
 * as content, so binding is only a null check and a cast.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class LayoutWebvewOfflineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  private LayoutWebvewOfflineBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWebvewOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebvewOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_webvew_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebvewOfflineBinding bind(@NonNull View rootView) {
    // An explicit null check, since no child lookup runs here that would fail first; a root that
    // is not a ConstraintLayout throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout content = (ConstraintLayout) rootView;
    return new LayoutWebvewOfflineBinding((ConstraintLayout) rootView, content);
  }
}
