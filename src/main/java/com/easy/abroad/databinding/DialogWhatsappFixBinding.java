package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.tencent.smtt.sdk.WebView;

/**
 * View binding for dialog_whatsapp_fix.xml.
 */
public final class DialogWhatsappFixBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final LinearLayout layoutEntry;

  @NonNull
  public final TextView tvFixLabel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivCloseDetail;

  @NonNull
  public final NestedScrollView svPrompt;

  @NonNull
  public final WebView wvFixView;

  private DialogWhatsappFixBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout clBottomSheet, @NonNull LinearLayout layoutEntry, @NonNull TextView tvFixLabel, @NonNull ImageView ivClose, @NonNull LinearLayout layoutDetail, @NonNull ImageView ivExpand, @NonNull ImageView ivCloseDetail, @NonNull NestedScrollView svPrompt, @NonNull WebView wvFixView) {
    this.rootView = rootView;
    this.clBottomSheet = clBottomSheet;
    this.layoutEntry = layoutEntry;
    this.tvFixLabel = tvFixLabel;
    this.ivClose = ivClose;
    this.layoutDetail = layoutDetail;
    this.ivExpand = ivExpand;
    this.ivCloseDetail = ivCloseDetail;
    this.svPrompt = svPrompt;
    this.wvFixView = wvFixView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsappFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsappFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whatsapp_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsappFixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom_sheet;
      ConstraintLayout clBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_entry;
      LinearLayout layoutEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntry == null) {
        break missingId;
      }

      id = R.id.tv_fix_label;
      TextView tvFixLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixLabel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_close_detail;
      ImageView ivCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDetail == null) {
        break missingId;
      }

      id = R.id.sv_prompt;
      NestedScrollView svPrompt = ViewBindings.findChildViewById(rootView, id);
      if (svPrompt == null) {
        break missingId;
      }

      id = R.id.wv_fix_view;
      WebView wvFixView = ViewBindings.findChildViewById(rootView, id);
      if (wvFixView == null) {
        break missingId;
      }

      return new DialogWhatsappFixBinding((CoordinatorLayout) rootView, clBottomSheet, layoutEntry, tvFixLabel, ivClose, layoutDetail, ivExpand, ivCloseDetail, svPrompt, wvFixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
