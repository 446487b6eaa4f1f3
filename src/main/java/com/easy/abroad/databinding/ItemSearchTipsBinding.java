/*
 * Binds the item_search_tips layout, a single TextView with no child views, so there is no ID
 * lookup and no missing-view exception path. rootView and rootText refer to the same TextView.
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

public final class ItemSearchTipsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootText;

  private ItemSearchTipsBinding(@NonNull TextView rootView, @NonNull TextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller is responsible for placing the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTipsBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this explicit check is what stops a null view from yielding a
    // binding with null fields.
    Objects.requireNonNull(rootView, "rootView");

    TextView rootText = (TextView) rootView;

    return new ItemSearchTipsBinding((TextView) rootView, rootText);
  }
}
