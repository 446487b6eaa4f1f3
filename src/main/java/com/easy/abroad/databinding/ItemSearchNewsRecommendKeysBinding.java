/*
 * Gives typed access to the search icon, summary and title of the item_search_news_recommend_keys
 * layout, plus its ConstraintLayout root under two names. bind resolves ivSearch, casts the root,
 * then resolves tvSummary and tvTitle, stopping at the first missing child. Both inflate overloads
 * hand their result to bind.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemSearchNewsRecommendKeysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchNewsRecommendKeysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rootLayout = rootLayout;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNewsRecommendKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNewsRecommendKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root rather than parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.item_search_news_recommend_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNewsRecommendKeysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSearch;
      // ivSearch is looked up before the root is cast, so a missing icon is reported as a
      // NullPointerException even when the root also has the wrong type.
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Example: if only tvTitle is absent, the first two lookups succeed, id is left at tvTitle,
      // and the message names it.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchNewsRecommendKeysBinding((ConstraintLayout) rootView, ivSearch,
          rootLayout, tvSummary, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
