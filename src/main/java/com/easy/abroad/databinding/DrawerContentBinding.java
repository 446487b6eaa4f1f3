/*
 * Binds the drawer_content layout to typed fields: inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up eight child views by id in a fixed order and stores
 * them, along with the root, in a new instance whose fields are all final. The first lookup that
 * comes back null aborts the rest and becomes an exception naming that id, so any binding that is
 * returned has every field set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DrawerContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ConstraintLayout ivTop;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAppSettings;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPrivacy;

  private DrawerContentBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivHead,
      @NonNull ConstraintLayout ivTop, @NonNull TextView tvAbout, @NonNull TextView tvAppSettings,
      @NonNull TextView tvFeedback, @NonNull TextView tvName, @NonNull TextView tvPermission,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivTop = ivTop;
    this.tvAbout = tvAbout;
    this.tvAppSettings = tvAppSettings;
    this.tvFeedback = tvFeedback;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params; the explicit addView below does the attaching, which means a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup breaks out of this block, id
    // still holds the one that failed. For example, if tv_feedback is absent, iv_head through
    // tv_app_settings bind, id is R.id.tv_feedback, and the code after the block reports it.
    missingId: {
      id = R.id.iv_head;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ConstraintLayout ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_app_settings;
      TextView tvAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSettings == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new DrawerContentBinding((LinearLayout) rootView, ivHead, ivTop, tvAbout,
          tvAppSettings, tvFeedback, tvName, tvPermission, tvPrivacy);
    }
    // getResourceName turns the numeric id held in id into its full resource name, so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
