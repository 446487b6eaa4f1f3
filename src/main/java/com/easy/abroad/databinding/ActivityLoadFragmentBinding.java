/*
 * Holds typed references to the views of the activity_load_fragment layout: a title bar with icons
 * and a count label above a FrameLayout. The inflate overloads create the tree and delegate to
 * bind. bind resolves each child by ID in a fixed order and either returns the filled holder or
 * throws, naming the first ID it could not find. All fields are final, so one instance stays tied
 * to one view tree.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeTextView;

public final class ActivityLoadFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivMoreMenu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitleBarBack;

  /**
   * Declared with the custom XSShapeTextView type. A view with this ID but a different class would
   * fail when the lookup result is assigned.
   */
  @NonNull
  public final XSShapeTextView tvShortcutDeskNum;

  @NonNull
  public final TextView tvTitleBarTitle;

  private ActivityLoadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivMoreMenu, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTitleBarBack, @NonNull XSShapeTextView tvShortcutDeskNum,
      @NonNull TextView tvTitleBarTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivCustomerService = ivCustomerService;
    this.ivMoreMenu = ivMoreMenu;
    this.ivSearch = ivSearch;
    this.ivTitleBarBack = ivTitleBarBack;
    this.tvShortcutDeskNum = tvShortcutDeskNum;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller attaches it later, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // params without the inflater attaching it. A null parent combined with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, a break leaves it holding the ID that was missing,
    // which the code after the block reports.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_more_menu;
      ImageView ivMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMenu == null) {
        break missingId;
      }

      // This ID is camel case in the layout, unlike its neighbours, so the field name matches it
      // unchanged.
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_back;
      ImageView ivTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarBack == null) {
        break missingId;
      }

      id = R.id.tv_shortcut_desk_num;
      XSShapeTextView tvShortcutDeskNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcutDeskNum == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_title;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A tree with another root type throws
      // ClassCastException even when every child was found.
      return new ActivityLoadFragmentBinding((ConstraintLayout) rootView, fragmentContainer,
          ivCustomerService, ivMoreMenu, ivSearch, ivTitleBarBack, tvShortcutDeskNum,
          tvTitleBarTitle);
    }
    // getResourceName gives the full package:id/name form, which makes the exception identify the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
