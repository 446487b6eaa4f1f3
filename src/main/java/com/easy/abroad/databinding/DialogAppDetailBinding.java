/*
 * Wraps the dialog_app_detail layout. inflate builds the view tree from that layout and passes it
 * to bind, which finds ten child views by id and stores them, together with the LinearLayout root,
 * in public final fields. Instances come only from bind through the private constructor, so a
 * caller holding a binding can read any field without a null check. If a required id is absent,
 * bind throws a NullPointerException naming that id instead of returning a partial object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogAppDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ConstraintLayout ctOldVersionName;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvAppDetail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGeneralDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldVersionName;

  /**
   * Private, so only bind can create a binding, and bind calls it only after every lookup has
   * returned non-null.
   */
  private DialogAppDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDownload,
      @NonNull ConstraintLayout ctOldVersionName, @NonNull ShapeableImageView ivLogo,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout top, @NonNull TextView tvAppDetail,
      @NonNull TextView tvDesc, @NonNull TextView tvGeneralDesc, @NonNull TextView tvName,
      @NonNull TextView tvOldVersionName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ctOldVersionName = ctOldVersionName;
    this.ivLogo = ivLogo;
    this.recycler = recycler;
    this.top = top;
    this.tvAppDetail = tvAppDetail;
    this.tvDesc = tvDesc;
    this.tvGeneralDesc = tvGeneralDesc;
    this.tvName = tvName;
    this.tvOldVersionName = tvOldVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so parent only shapes the root's layout
    // parameters; any attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_app_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id whose view was
    // not found.
    int id;
    // The lookups run in a fixed order and the first missing view ends the block; e.g. with
    // btn_download present but ct_old_versionName absent, id is R.id.ct_old_versionName when
    // control reaches the throw.
    missingId: {
      id = R.id.btn_download;
      // Each result is assigned to a typed local, so a view with this id but of another widget
      // type fails with ClassCastException rather than reaching the null check.
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ct_old_versionName;
      ConstraintLayout ctOldVersionName = ViewBindings.findChildViewById(rootView, id);
      if (ctOldVersionName == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_app_detail;
      TextView tvAppDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDetail == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_general_desc;
      TextView tvGeneralDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_old_versionName;
      TextView tvOldVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVersionName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException.
      return new DialogAppDetailBinding((LinearLayout) rootView, btnDownload, ctOldVersionName,
          ivLogo, recycler, top, tvAppDetail, tvDesc, tvGeneralDesc, tvName, tvOldVersionName);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
