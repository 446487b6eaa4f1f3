/*
 * Binds the dialog_app_desk_guide layout: a LinearLayout root with an ImageView under R.id.iv_gift
 * and a TextView under R.id.tv_desk_guide_close. Both inflate overloads build the view tree and
 * route it through bind. bind fetches the two children in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogAppDeskGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDeskGuideClose;

  private DialogAppDeskGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull TextView tvDeskGuideClose) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvDeskGuideClose = tvDeskGuideClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDeskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDeskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching inside this method. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_app_desk_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDeskGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_desk_guide_close;
      TextView tvDeskGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskGuideClose == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException.
      return new DialogAppDeskGuideBinding((LinearLayout) rootView, ivGift, tvDeskGuideClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
