/*
 * Binds the popup_update_app layout, whose children are a divider view and six TextViews, to final
 * fields. inflate builds the tree from the resource. bind then checks seven ids in a fixed order
 * and builds the binding only when all seven resolve, with the root cast to ConstraintLayout. The
 * first id that cannot be found is reported through an exception, so a partial binding is never
 * returned. Instances hold no state beyond the view references taken at bind time.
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

public final class PopupUpdateAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so any view class carrying the id line satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionSize;

  private PopupUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvDismiss, @NonNull TextView tvNewVersion, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateDesc, @NonNull TextView tvVersion, @NonNull TextView tvVersionSize) {
    this.rootView = rootView;
    this.line = line;
    this.tvDismiss = tvDismiss;
    this.tvNewVersion = tvNewVersion;
    this.tvUpdate = tvUpdate;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvVersion = tvVersion;
    this.tvVersionSize = tvVersionSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added exactly once by the explicit addView below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      // The lookup order is line first, then the TextViews, so when several ids are missing the
      // first one in this sequence is reported.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView tvUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_size;
      TextView tvVersionSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionSize == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point. The root is cast to ConstraintLayout and
      // throws ClassCastException if the layout's root is another type.
      return new PopupUpdateAppBinding((ConstraintLayout) rootView, line, tvDismiss, tvNewVersion,
          tvUpdate, tvUpdateDesc, tvVersion, tvVersionSize);
    }
    // id was last set by the failing lookup. For example, if tv_version is missing, the six
    // earlier ids were found and tv_version_size is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
