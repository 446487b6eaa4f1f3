/*
 * Binds item_app_install: a ConstraintLayout root with an icon, a Placeholder and two TextViews,
 * all required. inflate builds the layout and defers to bind. bind searches the four IDs in a
 * fixed order and either returns a binding holding all of them or throws for the first one it
 * cannot find.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppInstallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  /**
   * This is a ConstraintLayout Placeholder, which reserves space and can display another view of
   * the same ConstraintLayout in its place. It is required like the other children.
   */
  @NonNull
  public final Placeholder ph;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpgrade;

  private ItemAppInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull Placeholder ph, @NonNull TextView tvName,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ph = ph;
    this.tvName = tvName;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppInstallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ph;
      Placeholder ph = ViewBindings.findChildViewById(rootView, id);
      if (ph == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAppInstallBinding((ConstraintLayout) rootView, ivIcon, ph, tvName, tvUpgrade);
    }
    // The lookups run iv_icon, ph, tv_name, tv_upgrade. If both ph and tv_upgrade are absent, the
    // message names ph because it is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
