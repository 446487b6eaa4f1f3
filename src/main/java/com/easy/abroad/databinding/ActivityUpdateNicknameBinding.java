/*
 * Binds the activity_update_nickname layout: a ConstraintLayout root holding a nickname edit field
 * and two TextViews stored as ivBack and tvUpdate. The inflate overloads read the layout and pass
 * its root to bind, which looks up et_nickname, iv_back and tv_update in that order and throws on
 * the first one missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ActivityUpdateNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etNickname;

  /**
   * Typed as TextView, matching how bind reads iv_back; a layout element of another type would
   * fail the cast when bind runs.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvUpdate;

  private ActivityUpdateNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etNickname, @NonNull TextView ivBack, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.ivBack = ivBack;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout's root, not the parent. Passing
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.et_nickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new ActivityUpdateNicknameBinding((ConstraintLayout) rootView, etNickname, ivBack,
          tvUpdate);
    }
    // Example: if et_nickname and iv_back resolve but tv_update does not, id still holds
    // R.id.tv_update when the block exits, so the message ends with id/tv_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
