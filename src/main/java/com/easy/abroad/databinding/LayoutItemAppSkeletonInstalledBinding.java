/*
 * Wraps the layout_item_app_skeleton_installed layout in typed fields. inflate loads the layout
 * and passes its root to bind, which finds two child views by id and builds the binding, or throws
 * naming the first id it cannot find. Callers then read the root and both children from the final
 * fields.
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

public final class LayoutItemAppSkeletonInstalledBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View app1;

  @NonNull
  public final View appName1;

  /**
   * Private, so an instance exists only once bind has found every child.
   */
  private LayoutItemAppSkeletonInstalledBinding(@NonNull ConstraintLayout rootView,
      @NonNull View app1, @NonNull View appName1) {
    this.rootView = rootView;
    this.app1 = app1;
    this.appName1 = appName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemAppSkeletonInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemAppSkeletonInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_app_skeleton_installed, parent, false);
    // Attaching needs a parent: a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemAppSkeletonInstalledBinding bind(@NonNull View rootView) {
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

      return new LayoutItemAppSkeletonInstalledBinding((ConstraintLayout) rootView, app1, appName1);
    }
    // id still holds the lookup that failed; if view_app1 is found but view_appname1 is not, the
    // message names view_appname1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
