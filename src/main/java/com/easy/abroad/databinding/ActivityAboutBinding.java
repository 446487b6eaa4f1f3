package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for activity_about.xml.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView versionItem;

  @NonNull
  public final TextView checkUpdateItem;

  @NonNull
  public final ImageView imageUpdateUnread;

  @NonNull
  public final TextView privacyPolicyItem;

  @NonNull
  public final TextView userAgreementItem;

  @NonNull
  public final TextView disclaimerItem;

  @NonNull
  public final TextView helpItem;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final SwitchCompat switchHlog;

  @NonNull
  public final View lineSwitchHlog;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView versionText, @NonNull TextView versionItem, @NonNull TextView checkUpdateItem, @NonNull ImageView imageUpdateUnread, @NonNull TextView privacyPolicyItem, @NonNull TextView userAgreementItem, @NonNull TextView disclaimerItem, @NonNull TextView helpItem, @NonNull TextView deviceIdText, @NonNull SwitchCompat switchHlog, @NonNull View lineSwitchHlog) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.versionText = versionText;
    this.versionItem = versionItem;
    this.checkUpdateItem = checkUpdateItem;
    this.imageUpdateUnread = imageUpdateUnread;
    this.privacyPolicyItem = privacyPolicyItem;
    this.userAgreementItem = userAgreementItem;
    this.disclaimerItem = disclaimerItem;
    this.helpItem = helpItem;
    this.deviceIdText = deviceIdText;
    this.switchHlog = switchHlog;
    this.lineSwitchHlog = lineSwitchHlog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.ct_version;
      TextView versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.ct_check_update;
      TextView checkUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateItem == null) {
        break missingId;
      }

      id = R.id.iv_update_unread;
      ImageView imageUpdateUnread = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateUnread == null) {
        break missingId;
      }

      id = R.id.ct_privacy_policy;
      TextView privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.ct_user_agreement;
      TextView userAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementItem == null) {
        break missingId;
      }

      id = R.id.ct_disclaimer;
      TextView disclaimerItem = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerItem == null) {
        break missingId;
      }

      id = R.id.ct_help;
      TextView helpItem = ViewBindings.findChildViewById(rootView, id);
      if (helpItem == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdText == null) {
        break missingId;
      }

      id = R.id.switch_hlog;
      SwitchCompat switchHlog = ViewBindings.findChildViewById(rootView, id);
      if (switchHlog == null) {
        break missingId;
      }

      id = R.id.line_switch_hlog;
      View lineSwitchHlog = ViewBindings.findChildViewById(rootView, id);
      if (lineSwitchHlog == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, backButton, versionText, versionItem, checkUpdateItem, imageUpdateUnread, privacyPolicyItem, userAgreementItem, disclaimerItem, helpItem, deviceIdText, switchHlog, lineSwitchHlog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
