/*
 * Binds the dialog_app_not_download layout. inflate builds the CardView tree, and bind looks up
 * nine child views by id (a RoundedImageView, a Space, six TextViews and a plain View) before
 * handing them to the private constructor. A returned binding always holds all nine, because bind
 * throws a NullPointerException naming the first missing id instead of constructing. Lookups
 * search only under the given root, so ids such as tv_dialog_title that other layouts also use do
 * not interfere.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogAppNotDownloadBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedImageView rivAppNdIcon;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView tvAppNdDetail;

  @NonNull
  public final TextView tvAppNdName;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Typed as plain View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View vAppNdDetailBg;

  /**
   * Reached only from bind after all nine null checks pass.
   */
  private DialogAppNotDownloadBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView rivAppNdIcon, @NonNull Space space1,
      @NonNull TextView tvAppNdDetail, @NonNull TextView tvAppNdName,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle,
      @NonNull View vAppNdDetailBg) {
    this.rootView = rootView;
    this.rivAppNdIcon = rivAppNdIcon;
    this.space1 = space1;
    this.tvAppNdDetail = tvAppNdDetail;
    this.tvAppNdName = tvAppNdName;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.vAppNdDetailBg = vAppNdDetailBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is added by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_not_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNotDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the view that was
    // null; e.g. if riv_app_nd_icon and space_1 exist but tv_app_nd_detail does not, the message
    // names tv_app_nd_detail.
    missingId: {
      id = R.id.riv_app_nd_icon;
      // Assigning to a RoundedImageView local casts the result, so a different widget type under
      // this id raises ClassCastException.
      RoundedImageView rivAppNdIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppNdIcon == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_app_nd_detail;
      TextView tvAppNdDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNdDetail == null) {
        break missingId;
      }

      id = R.id.tv_app_nd_name;
      TextView tvAppNdName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNdName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_app_nd_detail_bg;
      View vAppNdDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (vAppNdDetailBg == null) {
        break missingId;
      }

      // Requires the root to be a CardView, otherwise ClassCastException.
      return new DialogAppNotDownloadBinding((CardView) rootView, rivAppNdIcon, space1,
          tvAppNdDetail, tvAppNdName, tvDialogCancel, tvDialogConfirm, tvDialogContent,
          tvDialogTitle, vAppNdDetailBg);
    }
    // Converts the numeric id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
