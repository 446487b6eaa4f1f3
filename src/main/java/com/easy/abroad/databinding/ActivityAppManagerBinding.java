/*
 * Binds the views of the activity_app_manager layout to typed final fields. The inflate methods
 * build the layout and then call bind, and bind can also be called on a root that already exists.
 * bind looks up seven child ids in a fixed order and passes them to the private constructor. If
 * one is absent, it throws a NullPointerException naming the first absent id, so every field of a
 * returned binding is non-null.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public final class ActivityAppManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as XSShapeConstraintLayout, so the view with id btnUpgrade must be of that class, or the
   * typed lookup in bind fails when assigned.
   */
  @NonNull
  public final XSShapeConstraintLayout btnUpgrade;

  @NonNull
  public final FrameLayout contentListLayout;

  @NonNull
  public final XSAppLoadingView loadingView;

  @NonNull
  public final RecyclerView rvInstalledApp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final XSAppEmptyView xsEmptyView;

  private ActivityAppManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSShapeConstraintLayout btnUpgrade, @NonNull FrameLayout contentListLayout,
      @NonNull XSAppLoadingView loadingView, @NonNull RecyclerView rvInstalledApp,
      @NonNull Toolbar toolbar, @NonNull TextView tvUpgrade, @NonNull XSAppEmptyView xsEmptyView) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.contentListLayout = contentListLayout;
    this.loadingView = loadingView;
    this.rvInstalledApp = rvInstalledApp;
    this.toolbar = toolbar;
    this.tvUpgrade = tvUpgrade;
    this.xsEmptyView = xsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached afterwards by addView.
    // So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out to the throw below while id still holds that view's id. The order
    // here decides which id is named when several are missing.
    missingId: {
      id = R.id.btnUpgrade;
      XSShapeConstraintLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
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

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.xsEmptyView;
      XSAppEmptyView xsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (xsEmptyView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAppManagerBinding((ConstraintLayout) rootView, btnUpgrade,
          contentListLayout, loadingView, rvInstalledApp, toolbar, tvUpgrade, xsEmptyView);
    }
    // Converts the failing int id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
