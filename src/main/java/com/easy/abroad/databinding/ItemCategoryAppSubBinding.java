/*
 * Binds the item_category_app_sub layout to typed fields for its root, a status view and two text
 * views. inflate builds the view tree and hands it to bind. bind looks up the three children in a
 * fixed order and throws on the first one that is absent, so a returned object never holds a null
 * field.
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
import com.easy.abroad.view.AppStatusView;

public final class ItemCategoryAppSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppStatusView appStatusView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppOpen;

  private ItemCategoryAppSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppStatusView appStatusView, @NonNull TextView tvAppName,
      @NonNull TextView tvAppOpen) {
    this.rootView = rootView;
    this.appStatusView = appStatusView;
    this.tvAppName = tvAppName;
    this.tvAppOpen = tvAppOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryAppSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryAppSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToRoot is false. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_app_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryAppSubBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the child that was missing; for
      // example, if app_statusView is found but tv_app_name is not, the message names tv_app_name.
      id = R.id.app_statusView;
      AppStatusView appStatusView = ViewBindings.findChildViewById(rootView, id);
      if (appStatusView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_open;
      TextView tvAppOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAppOpen == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemCategoryAppSubBinding((ConstraintLayout) rootView, appStatusView, tvAppName,
          tvAppOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
