package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for view_search_layout.xml (a <merge> layout: the views are inflated into the given parent).
 */
public final class ViewSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText edAppSearch;

  @NonNull
  public final TextView searchText;

  private ViewSearchLayoutBinding(@NonNull View rootView, @NonNull ImageView searchIcon, @NonNull EditText edAppSearch, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.edAppSearch = edAppSearch;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ed_app_search;
      EditText edAppSearch = ViewBindings.findChildViewById(rootView, id);
      if (edAppSearch == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ViewSearchLayoutBinding(rootView, searchIcon, edAppSearch, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
