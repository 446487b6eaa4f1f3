/*
 * Wraps the view_app_storage_permission layout so callers get typed references to its
 * ConstraintLayout root, three row containers, the three ImageViews inside them and a title
 * TextView. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated view to bind, and both paths end in bind. bind looks up each child by resource
 * ID and builds a holder whose fields never change afterwards. If any child is absent, bind throws
 * NullPointerException naming that ID, so a layout edit that drops or renames one of these IDs
 * fails at bind time instead of at first use.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ViewAppStoragePermissionBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, so the layout's root element must be
   * a ConstraintLayout or bind throws ClassCastException once all child lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppStorageAllSelect;

  @NonNull
  public final ConstraintLayout clAppStorageBanSelect;

  @NonNull
  public final ConstraintLayout clAppStorageOnlySelect;

  @NonNull
  public final ImageView ivAppStorageAllSelect;

  @NonNull
  public final ImageView ivAppStorageBanSelect;

  @NonNull
  public final ImageView ivAppStorageOnlySelect;

  @NonNull
  public final TextView tvAppPermissionTitle;

  /**
   * Only bind calls this, after it has confirmed that all seven children exist, which is what
   * allows every field to be marked NonNull.
   */
  private ViewAppStoragePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppStorageAllSelect,
      @NonNull ConstraintLayout clAppStorageBanSelect,
      @NonNull ConstraintLayout clAppStorageOnlySelect, @NonNull ImageView ivAppStorageAllSelect,
      @NonNull ImageView ivAppStorageBanSelect, @NonNull ImageView ivAppStorageOnlySelect,
      @NonNull TextView tvAppPermissionTitle) {
    this.rootView = rootView;
    this.clAppStorageAllSelect = clAppStorageAllSelect;
    this.clAppStorageBanSelect = clAppStorageBanSelect;
    this.clAppStorageOnlySelect = clAppStorageOnlySelect;
    this.ivAppStorageAllSelect = ivAppStorageAllSelect;
    this.ivAppStorageBanSelect = ivAppStorageBanSelect;
    this.ivAppStorageOnlySelect = ivAppStorageOnlySelect;
    this.tvAppPermissionTitle = tvAppPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done separately by addView so that the new root, not the parent,
    // is what reaches bind. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_app_storage_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppStoragePermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Children are checked in this fixed order, so when several are missing the message names the
    // earliest one: with both the ban and only rows absent, it names cl_app_storage_ban_select.
    missingId: {
      id = R.id.cl_app_storage_all_select;
      // A null result means no view with this ID was found under rootView, which jumps straight to
      // the exception below.
      ConstraintLayout clAppStorageAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (clAppStorageAllSelect == null) {
        break missingId;
      }

      id = R.id.cl_app_storage_ban_select;
      ConstraintLayout clAppStorageBanSelect = ViewBindings.findChildViewById(rootView, id);
      if (clAppStorageBanSelect == null) {
        break missingId;
      }

      id = R.id.cl_app_storage_only_select;
      ConstraintLayout clAppStorageOnlySelect = ViewBindings.findChildViewById(rootView, id);
      if (clAppStorageOnlySelect == null) {
        break missingId;
      }

      id = R.id.iv_app_storage_all_select;
      ImageView ivAppStorageAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAppStorageAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_app_storage_ban_select;
      ImageView ivAppStorageBanSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAppStorageBanSelect == null) {
        break missingId;
      }

      id = R.id.iv_app_storage_only_select;
      ImageView ivAppStorageOnlySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAppStorageOnlySelect == null) {
        break missingId;
      }

      id = R.id.tv_app_permission_title;
      TextView tvAppPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPermissionTitle == null) {
        break missingId;
      }

      return new ViewAppStoragePermissionBinding((ConstraintLayout) rootView, clAppStorageAllSelect,
          clAppStorageBanSelect, clAppStorageOnlySelect, ivAppStorageAllSelect,
          ivAppStorageBanSelect, ivAppStorageOnlySelect, tvAppPermissionTitle);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message,
    // and it throws Resources.NotFoundException instead if the ID is not defined in the root
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
