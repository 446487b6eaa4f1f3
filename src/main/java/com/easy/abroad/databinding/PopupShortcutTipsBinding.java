/*
 * Binds the popup_shortcut_tips layout: inflate builds the view tree from the resource, and bind
 * finds four children by id under the root. Those children are a nested ConstraintLayout,
 * ctlTips2, and three TextViews. They are stored with the root, cast to ConstraintLayout, in final
 * fields. A missing child stops binding with an exception, so a binding that is returned has all
 * of its fields set.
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

public final class PopupShortcutTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested container that is looked up by its own id. It is separate from rootView,
   * although both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout ctlTips2;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private PopupShortcutTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTips2, @NonNull TextView tvOk, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlTips2 = ctlTips2;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShortcutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShortcutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it. Attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_shortcut_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShortcutTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      id = R.id.ctl_tips2;
      ConstraintLayout ctlTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ctlTips2 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a ConstraintLayout; bind therefore accepts
      // only a view inflated from this layout or one with the same root type.
      return new PopupShortcutTipsBinding((ConstraintLayout) rootView, ctlTips2, tvOk, tvTips,
          tvTitle);
    }
    // id is the value that failed its lookup, so, for example, a missing tv_tips is reported as
    // tv_tips while tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
