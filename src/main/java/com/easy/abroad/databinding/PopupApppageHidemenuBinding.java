/*
 * Wraps the popup_apppage_hidemenu layout, a LinearLayout with five TextViews, behind typed
 * fields. inflate creates the tree and hands its root to bind. bind looks up each TextView by ID
 * in field order and throws on the first one that is absent, so a returned binding has all five
 * set.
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

public final class PopupApppageHidemenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAppMenuCleanup;

  @NonNull
  public final TextView tvAppMenuGoogleAccount;

  @NonNull
  public final TextView tvAppMenuScan;

  @NonNull
  public final TextView tvAppMenuShare;

  @NonNull
  public final TextView tvAppMenuSupport;

  private PopupApppageHidemenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppMenuCleanup, @NonNull TextView tvAppMenuGoogleAccount,
      @NonNull TextView tvAppMenuScan, @NonNull TextView tvAppMenuShare,
      @NonNull TextView tvAppMenuSupport) {
    this.rootView = rootView;
    this.tvAppMenuCleanup = tvAppMenuCleanup;
    this.tvAppMenuGoogleAccount = tvAppMenuGoogleAccount;
    this.tvAppMenuScan = tvAppMenuScan;
    this.tvAppMenuShare = tvAppMenuShare;
    this.tvAppMenuSupport = tvAppMenuSupport;
  }

  /**
   * Covariant override: callers get the LinearLayout itself, not a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupApppageHidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupApppageHidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so that inflate returns the popup
    // root for bind. The parent still supplies LayoutParams, and the real attach follows through
    // addView.
    View root = inflater.inflate(R.layout.popup_apppage_hidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupApppageHidemenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the error path,
    // while id keeps the last ID tried.
    missingId: {
      id = R.id.tv_app_menu_cleanup;
      TextView tvAppMenuCleanup = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuCleanup == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_google_account;
      TextView tvAppMenuGoogleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuGoogleAccount == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_scan;
      TextView tvAppMenuScan = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuScan == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_share;
      TextView tvAppMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuShare == null) {
        break missingId;
      }

      id = R.id.tv_app_menu_support;
      TextView tvAppMenuSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMenuSupport == null) {
        break missingId;
      }

      // The cast holds only when rootView is a LinearLayout; binding a root of another type throws
      // ClassCastException.
      return new PopupApppageHidemenuBinding((LinearLayout) rootView, tvAppMenuCleanup,
          tvAppMenuGoogleAccount, tvAppMenuScan, tvAppMenuShare, tvAppMenuSupport);
    }
    // Example: cleanup, google_account and scan resolve but share does not. Then id is
    // R.id.tv_app_menu_share, the NullPointerException message names that view, and support is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
