/*
 * Binds the views of the item_main_desk_app layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up the status view, download icon,
 * subtitle and name by id and keeps them with the root in one holder of final fields. Callers
 * either inflate a new row or pass an already inflated root to bind. getRoot returns the
 * ConstraintLayout to place on screen. A layout lacking any of the four ids makes bind throw
 * instead of returning a partial holder.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppStatusView;

public final class ItemMainDeskAppBinding implements ViewBinding {

  /**
   * The inflated layout's root; bind casts it to ConstraintLayout, so any other root type fails
   * there.
   */
  public final ConstraintLayout rootView;

  public final AppStatusView appStatusView;

  public final ImageView imgDownloadIcon;

  public final TextView tvAppSubtitle;

  public final TextView tvName;

  private ItemMainDeskAppBinding(ConstraintLayout rootView, AppStatusView appStatusView,
      ImageView imgDownloadIcon, TextView tvAppSubtitle, TextView tvName) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.imgDownloadIcon = imgDownloadIcon;
    this.tvAppSubtitle = tvAppSubtitle;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDeskAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDeskAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater turn the root's layout attributes into params of the
    // parent's type, while false leaves attaching to the addView below; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_main_desk_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDeskAppBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.appStatusView;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // jumps to the throw with id still set to this value.
      AppStatusView appStatusView = ViewBindings.findChildViewById(rootView, id);
      if (appStatusView == null) {
        break missingId;
      }

      id = R.id.img_download_icon;
      ImageView imgDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_subtitle;
      TextView tvAppSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMainDeskAppBinding((ConstraintLayout) rootView, appStatusView,
          imgDownloadIcon, tvAppSubtitle, tvName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/tv_name when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
