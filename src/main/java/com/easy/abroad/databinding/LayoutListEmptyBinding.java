/*
 * Wraps the layout_list_empty layout, exposing an AppCompatImageView and an AppCompatTextView as
 * typed fields. inflate loads the layout and hands the root to bind, which looks up iv_image then
 * tv_empty and either builds the binding or throws naming the first id that is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutListEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView emptyText;

  private LayoutListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.image = image;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and a false flag, so the root gets no parent layout
    // parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListEmptyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      // findChildViewById returns the view already typed as this local, so a view of another class
      // at this id throws ClassCastException here rather than the missing-view error.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new LayoutListEmptyBinding((ConstraintLayout) rootView, image, emptyText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
