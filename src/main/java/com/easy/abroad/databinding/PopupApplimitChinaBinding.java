/*
 * Holds typed references to the views of the popup_applimit_china layout, so callers need no
 * repeated ID lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds the seven child views by ID and then calls the private constructor, and it can also
 * be called directly on a tree that is already inflated. A missing child ends bind with an
 * exception, so a returned instance has every field set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * Instances come only from bind, because the constructor is private, so no view field of a
 * returned binding is null.
 */
public final class PopupApplimitChinaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTips1;

  @NonNull
  public final ImageFilterView imageLimit;

  @NonNull
  public final ImageView imageQr;

  @NonNull
  public final TextView tvNeterrorTips;

  @NonNull
  public final TextView tvOfficialDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSave;

  private PopupApplimitChinaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTips1, @NonNull ImageFilterView imageLimit,
      @NonNull ImageView imageQr, @NonNull TextView tvNeterrorTips,
      @NonNull TextView tvOfficialDesc, @NonNull TextView tvOk, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ctlTips1 = ctlTips1;
    this.imageLimit = imageLimit;
    this.imageQr = imageQr;
    this.tvNeterrorTips = tvNeterrorTips;
    this.tvOfficialDesc = tvOfficialDesc;
    this.tvOk = tvOk;
    this.tvSave = tvSave;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the root ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupApplimitChinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupApplimitChinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from it. Attach is false so that
    // inflate returns the layout's own root rather than the parent, and any attaching is done by
    // addView below. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_applimit_china, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupApplimitChinaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ctl_tips1;
      ConstraintLayout ctlTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ctlTips1 == null) {
        break missingId;
      }

      id = R.id.image_limit;
      ImageFilterView imageLimit = ViewBindings.findChildViewById(rootView, id);
      if (imageLimit == null) {
        break missingId;
      }

      id = R.id.image_qr;
      ImageView imageQr = ViewBindings.findChildViewById(rootView, id);
      if (imageQr == null) {
        break missingId;
      }

      id = R.id.tv_neterror_tips;
      TextView tvNeterrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNeterrorTips == null) {
        break missingId;
      }

      id = R.id.tv_official_desc;
      TextView tvOfficialDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ConstraintLayout root; a root of any other view
      // type throws ClassCastException here.
      return new PopupApplimitChinaBinding((ConstraintLayout) rootView, ctlTips1, imageLimit,
          imageQr, tvNeterrorTips, tvOfficialDesc, tvOk, tvSave);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, if
    // ctl_tips1 is found but image_limit is not, the message ends in id/image_limit and the
    // remaining views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
