/*
 * Binds the fragment_apps_load layout: inflate builds the tree and bind looks up its two children
 * by id. bind returns an instance holding the root and both children, or throws naming the first
 * id it could not find.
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
import com.easy.abroad.view.AppsGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppsLoadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppsGridView installedApp;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAppsLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppsGridView installedApp, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.installedApp = installedApp;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only supplies layout params; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_apps_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsLoadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If refresh_layout is
    // absent, installed_app was already found, id is R.id.refresh_layout, and the throw below
    // names it.
    missingId: {
      id = R.id.installed_app;
      AppsGridView installedApp = ViewBindings.findChildViewById(rootView, id);
      if (installedApp == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Only reached when both children exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentAppsLoadBinding((ConstraintLayout) rootView, installedApp, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
