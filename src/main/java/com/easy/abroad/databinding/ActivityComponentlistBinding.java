/*
 * Gives typed access to the activity_componentlist layout: an item ConstraintLayout, an icon, a
 * TitleBar and three TextViews for description, name and status, all under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind resolves the six children by ID in
 * order and constructs the binding only when all are present; otherwise it throws with the first
 * missing ID. Each field is final and set once in the constructor.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.TitleBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityComponentlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * itemLayout comes from ID ct_item, iconImage from iv_icon, and the three TextViews from
   * tv_app_desc, tv_name and tv_status.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView appDescText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  private ActivityComponentlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ShapeableImageView iconImage,
      @NonNull TitleBar titleBar, @NonNull TextView appDescText, @NonNull TextView nameText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.titleBar = titleBar;
    this.appDescText = appDescText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComponentlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComponentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here, because the view is attached by hand below. A
    // null parent with attachToParent set to true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_componentlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComponentlistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ct_item;
      // The typed local casts the found view, so a view of another class under ct_item throws a
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout ctItem = ViewBindings.findChildViewById(rootView, id);
      if (ctItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and the argument order must
      // match the constructor's parameters.
      return new ActivityComponentlistBinding((ConstraintLayout) rootView, ctItem, ivIcon, titleBar,
          tvAppDesc, tvName, tvStatus);
    }
    // For example, if tv_status alone is missing, the five earlier lookups pass, id still holds
    // R.id.tv_status, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
