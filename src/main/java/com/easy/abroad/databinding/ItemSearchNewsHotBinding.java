/*
 * Holds typed references to the item_search_news_hot layout: its ConstraintLayout root and three
 * TextViews for the hot value, index and title. bind casts the root, then resolves the three
 * children in a fixed order and throws on the first absent one. The inflate overloads feed freshly
 * inflated views into it.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemSearchNewsHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvHotValue;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchNewsHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvHotValue,
      @NonNull TextView tvIndex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvHotValue = tvHotValue;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNewsHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNewsHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching afterwards keeps that
    // root for bind.
    View root = inflater.inflate(R.layout.item_search_news_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNewsHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type raises ClassCastException
      // even when children are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Order matters for errors: with tvIndex and tvTitle both missing, the break at tvIndex
      // fires first and the message names tvIndex.
      id = R.id.tvHotValue;
      TextView tvHotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchNewsHotBinding((ConstraintLayout) rootView, rootLayout, tvHotValue,
          tvIndex, tvTitle);
    }
    // This point is reached only through a break, so id always holds the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
