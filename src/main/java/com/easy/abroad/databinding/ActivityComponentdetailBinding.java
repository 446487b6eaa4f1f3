/*
 * Gives typed access to the activity_componentdetail layout: a progress download button, a
 * network-error ConstraintLayout with its image, a loading view, a logo, a top bar, back text and
 * several description TextViews under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind. bind resolves twelve children by ID and takes the root itself as a thirteenth
 * reference. The private constructor runs only when every lookup succeeds; otherwise bind throws
 * with the first missing ID. rootView and container end up holding the same object.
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
import com.easy.abroad.view.GmsLoadingView;
import com.easy.abroad.view.ProgressButtonView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityComponentdetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButtonView downloadButton;

  /**
   * Filled from cl_net_error. This is a plain ConstraintLayout here, not a nested binding as in
   * the other layouts.
   */
  @NonNull
  public final ConstraintLayout netErrorLayout;

  @NonNull
  public final GmsLoadingView gmsLoadView;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final ShapeableImageView logo;

  /**
   * Always the same object as rootView; bind takes the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * primaryText comes from ID text1, topLayout from top, and the remaining TextViews from their
   * tv_ IDs.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView generalDescText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  private ActivityComponentdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButtonView downloadButton, @NonNull ConstraintLayout netErrorLayout,
      @NonNull GmsLoadingView gmsLoadView, @NonNull ImageView noNetImage,
      @NonNull ShapeableImageView logo, @NonNull ConstraintLayout container,
      @NonNull TextView primaryText, @NonNull ConstraintLayout topLayout,
      @NonNull TextView backText, @NonNull TextView descText, @NonNull TextView generalDescText,
      @NonNull TextView nameText, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.netErrorLayout = netErrorLayout;
    this.gmsLoadView = gmsLoadView;
    this.noNetImage = noNetImage;
    this.logo = logo;
    this.container = container;
    this.primaryText = primaryText;
    this.topLayout = topLayout;
    this.backText = backText;
    this.descText = descText;
    this.generalDescText = generalDescText;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComponentdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComponentdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_componentdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComponentdetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_download;
      // The typed local casts the found view, so a different class under btn_download throws a
      // ClassCastException rather than the missing-view exception.
      ProgressButtonView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cl_net_error;
      // cl_net_error and image_no_net are looked up separately from the root, so the image is
      // found whether or not it sits inside that ConstraintLayout.
      ConstraintLayout clNetError = ViewBindings.findChildViewById(rootView, id);
      if (clNetError == null) {
        break missingId;
      }

      id = R.id.gms_load_view;
      GmsLoadingView gmsLoadView = ViewBindings.findChildViewById(rootView, id);
      if (gmsLoadView == null) {
        break missingId;
      }

      id = R.id.image_no_net;
      ImageView imageNoNet = ViewBindings.findChildViewById(rootView, id);
      if (imageNoNet == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No ID lookup happens here, so this step can never take the missing-view path. If the root
      // is not a ConstraintLayout, the cast throws a ClassCastException before text1 and the later
      // children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. rootView appears both as the
      // root and, through container, as a field of its own.
      return new ActivityComponentdetailBinding((ConstraintLayout) rootView, btnDownload, clNetError,
          gmsLoadView, imageNoNet, ivLogo, container, text1, top, tvBack, tvDesc, tvGeneralDesc,
          tvName, tvSize);
    }
    // For example, if tv_desc is absent, eight lookups plus the container step have succeeded, id
    // still holds R.id.tv_desc, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
