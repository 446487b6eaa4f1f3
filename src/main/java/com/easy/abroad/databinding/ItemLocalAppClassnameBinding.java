/*
 * Binds item_local_app_classname, whose root is itself a TextView. bind therefore does no id
 * search and stores that one view as both rootView and text.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

import java.util.Objects;

public final class ItemLocalAppClassnameBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemLocalAppClassnameBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAppClassnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAppClassnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this returns the TextView itself. The addView path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_local_app_classname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalAppClassnameBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is "rootView". This
    // happens before the cast below, which throws ClassCastException for a root that is not a
    // TextView.
    Objects.requireNonNull(rootView, "rootView");

    TextView text = (TextView) rootView;

    return new ItemLocalAppClassnameBinding((TextView) rootView, text);
  }
}
