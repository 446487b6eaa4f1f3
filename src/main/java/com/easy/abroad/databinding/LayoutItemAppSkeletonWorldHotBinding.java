/*
 * Wraps the layout_item_app_skeleton_world_hot layout in typed fields, the same way as the
 * installed skeleton binding but with three children. inflate loads the layout and hands its root
 * to bind, which checks view_app1, view_appname1 and view_appname2 in that order, then either
 * builds the binding or throws for the first one missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutItemAppSkeletonWorldHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The children are typed as plain View, so bind accepts any view class at these ids.
   */
  @NonNull
  public final View app1;

  @NonNull
  public final View appName1;

  @NonNull
  public final View appName2;

  private LayoutItemAppSkeletonWorldHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull View app1, @NonNull View appName1, @NonNull View appName2) {
    this.rootView = rootView;
    this.app1 = app1;
    this.appName1 = appName1;
    this.appName2 = appName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAppSkeletonWorldHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAppSkeletonWorldHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false lets the inflater give the root the parent's
    // layout parameters, while the actual add stays under the flag below.
    View root = inflater.inflate(R.layout.layout_item_app_skeleton_world_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAppSkeletonWorldHotBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.view_app1;
      View app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 == null) {
        break missingId;
      }

      id = R.id.view_appname1;
      View appName1 = ViewBindings.findChildViewById(rootView, id);
      if (appName1 == null) {
        break missingId;
      }

      id = R.id.view_appname2;
      View appName2 = ViewBindings.findChildViewById(rootView, id);
      if (appName2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups pass, so a missing child is
      // reported before a wrong root type.
      return new LayoutItemAppSkeletonWorldHotBinding((ConstraintLayout) rootView, app1, appName1,
          appName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
