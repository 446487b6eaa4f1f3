/*
 * Wraps the view_number_edittext layout, whose root element is itself an AppCompatEditText. bind
 * does no ID lookups and exposes that one view as both rootView and editText. The inflate
 * overloads inflate the layout unattached, add it to a parent if asked, and then call bind.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

public final class ViewNumberEdittextBinding implements ViewBinding {
  @NonNull
  public final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText editText;

  private ViewNumberEdittextBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching so that bind receives the
    // new root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_number_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberEdittextBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so a null rootView is rejected here instead of
    // passing silently through the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatEditText or this throws ClassCastException; both fields then
    // refer to the same object.
    AppCompatEditText editText = (AppCompatEditText) rootView;

    return new ViewNumberEdittextBinding((AppCompatEditText) rootView, editText);
  }
}
