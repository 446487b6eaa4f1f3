package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for dialog_uber_register_page_tips.xml.
 */
public final class DialogUberRegisterPageTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout uberCardContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ScrollView svTips;

  @NonNull
  public final ImageView ivUberRegistration;

  @NonNull
  public final TextView tvConfirm;

  private DialogUberRegisterPageTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout uberCardContainer, @NonNull TextView tvTitle, @NonNull ScrollView svTips, @NonNull ImageView ivUberRegistration, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.uberCardContainer = uberCardContainer;
    this.tvTitle = tvTitle;
    this.svTips = svTips;
    this.ivUberRegistration = ivUberRegistration;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUberRegisterPageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUberRegisterPageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_uber_register_page_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUberRegisterPageTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.sv_tips;
      ScrollView svTips = ViewBindings.findChildViewById(rootView, id);
      if (svTips == null) {
        break missingId;
      }

      id = R.id.iv_uber_registration;
      ImageView ivUberRegistration = ViewBindings.findChildViewById(rootView, id);
      if (ivUberRegistration == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogUberRegisterPageTipsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvTitle, svTips, ivUberRegistration, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
