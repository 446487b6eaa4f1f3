/*
 * Binds R.layout.fragment_installed_app to a holder with an XSShapeConstraintLayout content
 * container, a FrameLayout around the list, the installed-app RecyclerView and an XSAppEmptyView.
 * bind looks the four ids up in order under the root and constructs the holder only when each one
 * is found; the root itself must be a ConstraintLayout because of the cast on return.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSAppEmptyView;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

public final class FragmentInstalledAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XSShapeConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout contentListLayout;

  @NonNull
  public final RecyclerView installedAppList;

  @NonNull
  public final XSAppEmptyView emptyView;

  private FragmentInstalledAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSShapeConstraintLayout contentLayout, @NonNull FrameLayout contentListLayout,
      @NonNull RecyclerView installedAppList, @NonNull XSAppEmptyView emptyView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentListLayout = contentListLayout;
    this.installedAppList = installedAppList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstalledAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstalledAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply layout parameters;
    // attaching is done by hand below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_installed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstalledAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById returns the view already typed for the local, so a view of another class
      // under this id fails with ClassCastException at this assignment rather than with the
      // missing-view message.
      XSShapeConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentListLayout;
      FrameLayout contentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListLayout == null) {
        break missingId;
      }

      id = R.id.rvInstalledApp;
      RecyclerView installedAppList = ViewBindings.findChildViewById(rootView, id);
      if (installedAppList == null) {
        break missingId;
      }

      id = R.id.xsEmptyView;
      XSAppEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentInstalledAppBinding((ConstraintLayout) rootView, contentLayout,
          contentListLayout, installedAppList, emptyView);
    }
    // getResourceName reports the full package:type/name of the failing id, for example the
    // xsEmptyView entry when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
