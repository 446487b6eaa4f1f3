/*
 * Binds the dialog_app_not_download_tts layout, whose CardView root holds a RoundedImageView, a
 * Space, six TextViews and a plain View. inflate builds the tree and hands it to bind, which finds
 * those nine views by id and passes them with the root to the private constructor. A binding is
 * returned only when every lookup succeeds; otherwise bind throws a NullPointerException naming
 * the first id it could not find. All ids except space_1 carry a _tts suffix.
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

public final class DialogAppNotDownloadTtsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RoundedImageView rivAppNdIconTts;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView tvAppNdDetailTts;

  @NonNull
  public final TextView tvAppNdNameTts;

  @NonNull
  public final TextView tvDialogCancelTts;

  @NonNull
  public final TextView tvDialogConfirmTts;

  @NonNull
  public final TextView tvDialogContentTts;

  @NonNull
  public final TextView tvDialogTitleTts;

  /**
   * Declared as plain View, so bind accepts any widget type under this id.
   */
  @NonNull
  public final View vAppNdDetailBgTts;

  /**
   * Only bind calls this, and only after all nine lookups returned non-null.
   */
  private DialogAppNotDownloadTtsBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView rivAppNdIconTts, @NonNull Space space1,
      @NonNull TextView tvAppNdDetailTts, @NonNull TextView tvAppNdNameTts,
      @NonNull TextView tvDialogCancelTts, @NonNull TextView tvDialogConfirmTts,
      @NonNull TextView tvDialogContentTts, @NonNull TextView tvDialogTitleTts,
      @NonNull View vAppNdDetailBgTts) {
    this.rootView = rootView;
    this.rivAppNdIconTts = rivAppNdIconTts;
    this.space1 = space1;
    this.tvAppNdDetailTts = tvAppNdDetailTts;
    this.tvAppNdNameTts = tvAppNdNameTts;
    this.tvDialogCancelTts = tvDialogCancelTts;
    this.tvDialogConfirmTts = tvDialogConfirmTts;
    this.tvDialogContentTts = tvDialogContentTts;
    this.tvDialogTitleTts = tvDialogTitleTts;
    this.vAppNdDetailBgTts = vAppNdDetailBgTts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotDownloadTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotDownloadTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout parameters; the manual addView below needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_not_download_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNotDownloadTtsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing; e.g.
    // with riv_app_nd_icon_tts found and space_1 absent, the message names space_1.
    missingId: {
      id = R.id.riv_app_nd_icon_tts;
      // The typed local casts the lookup result, so a view of another widget type under this id
      // raises ClassCastException.
      RoundedImageView rivAppNdIconTts = ViewBindings.findChildViewById(rootView, id);
      if (rivAppNdIconTts == null) {
        break missingId;
      }

      // space_1 is the one id here without the _tts suffix; findChildViewById searches only under
      // rootView, so its use in another layout causes no clash.
      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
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

      id = R.id.tv_dialog_content_tts;
      TextView tvDialogContentTts = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContentTts == null) {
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

      // The cast requires the root to be a CardView.
      return new DialogAppNotDownloadTtsBinding((CardView) rootView, rivAppNdIconTts, space1,
          tvAppNdDetailTts, tvAppNdNameTts, tvDialogCancelTts, tvDialogConfirmTts,
          tvDialogContentTts, tvDialogTitleTts, vAppNdDetailBgTts);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
