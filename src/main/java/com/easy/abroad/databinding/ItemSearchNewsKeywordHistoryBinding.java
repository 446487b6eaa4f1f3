/*
 * Wraps the item_search_news_keyword_history layout, whose root is a lone TextView. bind therefore
 * performs no child lookups and stores that one view as both rootView and rootText.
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

public final class ItemSearchNewsKeywordHistoryBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootText;

  private ItemSearchNewsKeywordHistoryBinding(@NonNull TextView rootView,
      @NonNull TextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchNewsKeywordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchNewsKeywordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_news_keyword_history, parent, false);
    // Because attaching happens by hand after inflation, parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchNewsKeywordHistoryBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave null fields; this turns a null view into
    // an NPE naming rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other view type fails here with ClassCastException.
    TextView rootText = (TextView) rootView;

    return new ItemSearchNewsKeywordHistoryBinding((TextView) rootView, rootText);
  }
}
