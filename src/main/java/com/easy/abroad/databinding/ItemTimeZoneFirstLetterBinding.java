/*
 * Holds the views of the item_time_zone_first_letter item: a ConstraintLayout root with one
 * AppCompatTextView for the letter. Both inflate overloads reach bind, which needs only that
 * single child, so it checks tv_letter directly instead of using a label block.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemTimeZoneFirstLetterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLetter;

  private ItemTimeZoneFirstLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLetter) {
    this.rootView = rootView;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeZoneFirstLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneFirstLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and attaching is done by addView. That requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_zone_first_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeZoneFirstLetterBinding bind(@NonNull View rootView) {
    // The search looks below rootView for tv_letter, and the generic result is cast to
    // AppCompatTextView, so a different view class with this id throws ClassCastException.
    AppCompatTextView tvLetter = ViewBindings.findChildViewById(rootView, R.id.tv_letter);
    if (tvLetter == null) {
      // The id is resolved to its resource name so the message names tv_letter instead of a
      // number.
      String missingId = rootView.getResources().getResourceName(R.id.tv_letter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the layout's root element to be a ConstraintLayout.
    return new ItemTimeZoneFirstLetterBinding((ConstraintLayout) rootView, tvLetter);
  }
}
