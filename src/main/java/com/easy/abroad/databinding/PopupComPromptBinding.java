/*
 * Typed view holder for the popup_com_prompt layout. Under a ConstraintLayout root it holds an
 * AppCompatImageView, two TextViews, a CheckBox, a nested ConstraintLayout and three
 * AppCompatTextViews. inflate builds the tree and forwards the root to bind. bind finds eight
 * child views by ID and throws on the first one absent; otherwise it passes all of them, with the
 * cast root, to the private constructor. Callers then use the public final fields and getRoot.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupComPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvRemind;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which never passes a null view; each field can be
   * used without a null check.
   */
  private PopupComPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull CheckBox cbCheck,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvRemind, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cbCheck = cbCheck;
    this.clContent = clContent;
    this.tvContent = tvContent;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build LayoutParams. With attach false it returns the
    // layout root itself, which is what bind expects; addView then attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.popup_com_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the same order as the fields. The first null leaves the block with id set to
    // that view's ID.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cb_check;
      // findChildViewById is generic, so the declared CheckBox type fixes the cast. A view with
      // this ID but of another class fails with ClassCastException rather than returning null.
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      AppCompatTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast assumes a ConstraintLayout
      // and throws ClassCastException for any other type.
      return new PopupComPromptBinding((ConstraintLayout) rootView, btnClose, btnNegative,
          btnPositive, cbCheck, clContent, tvContent, tvRemind, tvTitle);
    }
    // For example, with btn_close and btn_negative found but btn_positive absent, the message
    // names btn_positive, and the views from cb_check onward are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
