/*
 * Binds the activity_select_country_code layout to typed fields: a ConstraintLayout holding a text
 * input, a RecyclerView, a SideBar, two image views with AppCompatImageView alongside them, and
 * two text views. inflate builds the tree and calls bind, which looks up the eight required
 * children in order and throws, naming the first absent ID. A returned binding therefore always
 * has all eight.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.sidebar.SideBar;

public final class ActivitySelectCountryCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchEnter;

  @NonNull
  public final RecyclerView rvCountryCode;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLetter;

  /**
   * Private, with bind as its only caller, which passes only views it has already found.
   */
  private ActivitySelectCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearch, @NonNull AppCompatImageView ivClearSearch,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchEnter,
      @NonNull RecyclerView rvCountryCode, @NonNull SideBar sideBar, @NonNull TextView tvBack,
      @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivClearSearch = ivClearSearch;
    this.ivSearch = ivSearch;
    this.ivSearchEnter = ivSearchEnter;
    this.rvCountryCode = rvCountryCode;
    this.sideBar = sideBar;
    this.tvBack = tvBack;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters and never attaches. When
   * attachToParent is true the root is added with addView, so parent must not be null in that
   * case.
   */
  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its ID.
    int id;
    // A break from any lookup jumps past the constructor with id holding the failing ID. The
    // lookups follow field order, so with iv_search and tv_letter both missing, iv_search is
    // reported.
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_enter;
      ImageView ivSearchEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEnter == null) {
        break missingId;
      }

      id = R.id.rv_country_code;
      RecyclerView rvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryCode == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivitySelectCountryCodeBinding((ConstraintLayout) rootView, editSearch,
          ivClearSearch, ivSearch, ivSearchEnter, rvCountryCode, sideBar, tvBack, tvLetter);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
