/*
 * Binds the popup_relation_download layout, whose root is a RelativeLayout, to typed fields for
 * its progress bar, rounded icon, text views and a plain background view. inflate builds the tree
 * and passes it to bind. bind looks up each required id beneath the root in order and calls the
 * private constructor only if every one is found. The first absent id stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PopupRelationDownloadBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; unlike the other fields it is never looked up
   * by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Image view type from the com.makeramen roundedimageview library, so the layout must declare
   * that class for this id.
   */
  @NonNull
  public final RoundedImageView rivAppNdIconTts;

  @NonNull
  public final TextView tvAppNdDetailTts;

  @NonNull
  public final TextView tvAppNdNameTts;

  @NonNull
  public final TextView tvDialogCancelTts;

  @NonNull
  public final TextView tvDialogConfirmTts;

  @NonNull
  public final TextView tvDialogTitleIntroduction;

  @NonNull
  public final TextView tvDialogTitleTts;

  /**
   * Typed as plain View, so any view class under the id v_app_nd_detail_bg_tts satisfies the
   * lookup.
   */
  @NonNull
  public final View vAppNdDetailBgTts;

  /**
   * Private; instances come only from bind, after all arguments have been checked for null.
   */
  private PopupRelationDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RoundedImageView rivAppNdIconTts,
      @NonNull TextView tvAppNdDetailTts, @NonNull TextView tvAppNdNameTts,
      @NonNull TextView tvDialogCancelTts, @NonNull TextView tvDialogConfirmTts,
      @NonNull TextView tvDialogTitleIntroduction, @NonNull TextView tvDialogTitleTts,
      @NonNull View vAppNdDetailBgTts) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rivAppNdIconTts = rivAppNdIconTts;
    this.tvAppNdDetailTts = tvAppNdDetailTts;
    this.tvAppNdNameTts = tvAppNdNameTts;
    this.tvDialogCancelTts = tvDialogCancelTts;
    this.tvDialogConfirmTts = tvDialogConfirmTts;
    this.tvDialogTitleIntroduction = tvDialogTitleIntroduction;
    this.tvDialogTitleTts = tvDialogTitleTts;
    this.vAppNdDetailBgTts = vAppNdDetailBgTts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRelationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRelationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_relation_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRelationDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id left on that view's id; for instance a missing
    // tv_dialog_confirm_tts leaves id at R.id.tv_dialog_confirm_tts and skips the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_app_nd_icon_tts;
      RoundedImageView rivAppNdIconTts = ViewBindings.findChildViewById(rootView, id);
      if (rivAppNdIconTts == null) {
        break missingId;
      }

      id = R.id.tv_app_nd_detail_tts;
      TextView tvAppNdDetailTts = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNdDetailTts == null) {
        break missingId;
      }

      id = R.id.tv_app_nd_name_tts;
      TextView tvAppNdNameTts = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNdNameTts == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel_tts;
      TextView tvDialogCancelTts = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancelTts == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm_tts;
      TextView tvDialogConfirmTts = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirmTts == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title_introduction;
      TextView tvDialogTitleIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitleIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title_tts;
      TextView tvDialogTitleTts = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitleTts == null) {
        break missingId;
      }

      id = R.id.v_app_nd_detail_bg_tts;
      View vAppNdDetailBgTts = ViewBindings.findChildViewById(rootView, id);
      if (vAppNdDetailBgTts == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a tree with a different root class throws
      // ClassCastException even when all children are found.
      return new PopupRelationDownloadBinding((RelativeLayout) rootView, progressBar,
          rivAppNdIconTts, tvAppNdDetailTts, tvAppNdNameTts, tvDialogCancelTts, tvDialogConfirmTts,
          tvDialogTitleIntroduction, tvDialogTitleTts, vAppNdDetailBgTts);
    }
    // Reached only after a break; the numeric id left by the failed lookup is resolved to its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
