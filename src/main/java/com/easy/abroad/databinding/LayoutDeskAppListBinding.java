package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppsGridView;

/**
 * View binding for layout_desk_app_list.xml.
 */
public final class LayoutDeskAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppsGridView installedApp;

  @NonNull
  public final LayoutTitleHeaderBinding listHeader;

  @NonNull
  public final AppsGridView recommendApp;

  private LayoutDeskAppListBinding(@NonNull LinearLayout rootView, @NonNull AppsGridView installedApp, @NonNull LayoutTitleHeaderBinding listHeader, @NonNull AppsGridView recommendApp) {
    this.rootView = rootView;
    this.installedApp = installedApp;
    this.listHeader = listHeader;
    this.recommendApp = recommendApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeskAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeskAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_desk_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeskAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.installed_app;
      AppsGridView installedApp = ViewBindings.findChildViewById(rootView, id);
      if (installedApp == null) {
        break missingId;
      }

      id = R.id.list_header;
      View listHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderView == null) {
        break missingId;
      }
      LayoutTitleHeaderBinding binding_listHeader = LayoutTitleHeaderBinding.bind(listHeaderView);

      id = R.id.recommend_app;
      AppsGridView recommendApp = ViewBindings.findChildViewById(rootView, id);
      if (recommendApp == null) {
        break missingId;
      }

      return new LayoutDeskAppListBinding((LinearLayout) rootView, installedApp, binding_listHeader, recommendApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
