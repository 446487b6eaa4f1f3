/*
 * Binds the activity_update_psd layout: a LinearLayout root with a back TextView, two
 * PasswordEditTextView fields for the new and confirmed password, and a submit TextView. Inflating
 * reads the layout and passes its root to bind. bind resolves iv_back, tv_psd_confirm, tv_psd_new
 * and tv_submit in that order and builds the binding only if all four exist; otherwise it throws
 * with the first missing id's resource name.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.PasswordEditTextView;

public final class ActivityUpdatePsdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  /**
   * Bound from tv_psd_confirm, while tvPsdNew is bound from tv_psd_new. Both have the same type,
   * so swapping the two ids would still compile and bind without error.
   */
  @NonNull
  public final PasswordEditTextView tvPsdConfirm;

  @NonNull
  public final PasswordEditTextView tvPsdNew;

  @NonNull
  public final TextView tvSubmit;

  private ActivityUpdatePsdBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack,
      @NonNull PasswordEditTextView tvPsdConfirm, @NonNull PasswordEditTextView tvPsdNew,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPsdConfirm = tvPsdConfirm;
    this.tvPsdNew = tvPsdNew;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params from a container, and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePsdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_psd_confirm;
      PasswordEditTextView tvPsdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdConfirm == null) {
        break missingId;
      }

      id = R.id.tv_psd_new;
      PasswordEditTextView tvPsdNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdNew == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Runs only after all four lookups return non-null; the root must be a LinearLayout for the
      // cast.
      return new ActivityUpdatePsdBinding((LinearLayout) rootView, ivBack, tvPsdConfirm, tvPsdNew,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
