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
  public final ConstraintLayout e;

  @NonNull
  public final TextView g;

  @NonNull
  public final ScrollView f;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView c;

  private DialogUberRegisterPageTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout e, @NonNull TextView g, @NonNull ScrollView f, @NonNull ImageView d, @NonNull TextView c) {
    this.rootView = rootView;
    this.e = e;
    this.g = g;
    this.f = f;
    this.d = d;
    this.c = c;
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
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.sv_tips;
      ScrollView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.iv_uber_registration;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new DialogUberRegisterPageTipsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, g, f, d, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
