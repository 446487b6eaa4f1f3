/*
 * Holds typed references to the views of the activity_uninstall_manage layout, so callers reach
 * the uninstall button, list container, loading view, app list, toolbar and empty view without
 * their own id lookups. Both inflate overloads read the layout and hand its root to bind. bind
 * looks up six required children in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id. Fields are final and set once by the private
 * constructor.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.loading.XSAppLoadingView;
import com.easy.abroad.mine.view.XSAppEmptyView;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

public final class ActivityUninstallManageBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view that bind received, cast to ConstraintLayout; getRoot hands
   * back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XSShapeConstraintLayout btnUninstall;

  @NonNull
  public final FrameLayout contentListLayout;

  @NonNull
  public final XSAppLoadingView loadingView;

  @NonNull
  public final RecyclerView rvInstalledApp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final XSAppEmptyView xsEmptyView;

  private ActivityUninstallManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSShapeConstraintLayout btnUninstall, @NonNull FrameLayout contentListLayout,
      @NonNull XSAppLoadingView loadingView, @NonNull RecyclerView rvInstalledApp,
      @NonNull Toolbar toolbar, @NonNull XSAppEmptyView xsEmptyView) {
    this.rootView = rootView;
    this.btnUninstall = btnUninstall;
    this.contentListLayout = contentListLayout;
    this.loadingView = loadingView;
    this.rvInstalledApp = rvInstalledApp;
    this.toolbar = toolbar;
    this.xsEmptyView = xsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_uninstall_manage, parent, false);
    // When attachToParent is true, a non-null parent is a precondition, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.btnUninstall;
      XSShapeConstraintLayout btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.contentListLayout;
      FrameLayout contentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      XSAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvInstalledApp;
      RecyclerView rvInstalledApp = ViewBindings.findChildViewById(rootView, id);
      if (rvInstalledApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.xsEmptyView;
      XSAppEmptyView xsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (xsEmptyView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's root element to
      // be a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityUninstallManageBinding((ConstraintLayout) rootView, btnUninstall,
          contentListLayout, loadingView, rvInstalledApp, toolbar, xsEmptyView);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if btnUninstall is found but contentListLayout is not, the message ends with the
    // package:id/contentListLayout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
