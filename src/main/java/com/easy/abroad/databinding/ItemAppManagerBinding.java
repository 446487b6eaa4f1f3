/*
 * Wraps the item_app_manager layout, whose root is a SwipeMenuLayout, and holds its six required
 * child views as final fields. A caller gets an instance by inflating the layout through either
 * inflate method or by passing an already inflated root to bind. Both inflate methods end in bind,
 * which resolves every child by id and fails fast, naming the first one it cannot find. After
 * construction the references never change, and getRoot returns the same root object every time.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.SwipeMenuLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppManagerBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout rather than View, so callers can use the swipe container through
   * getRoot without a cast.
   */
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView ivAppManagerRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeableImageView sivAppManager;

  @NonNull
  public final TextView tvAppManagerName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUninstall;

  private ItemAppManagerBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageView ivAppManagerRight, @NonNull ProgressBar progressBar,
      @NonNull ShapeableImageView sivAppManager, @NonNull TextView tvAppManagerName,
      @NonNull TextView tvStatus, @NonNull TextView tvUninstall) {
    this.rootView = rootView;
    this.ivAppManagerRight = ivAppManagerRight;
    this.progressBar = progressBar;
    this.sivAppManager = sivAppManager;
    this.tvAppManagerName = tvAppManagerName;
    this.tvStatus = tvStatus;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container
    // until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params.
    // Attaching is done separately below, and parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.item_app_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_app_manager_right;
      ImageView ivAppManagerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAppManagerRight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.siv_app_manager;
      ShapeableImageView sivAppManager = ViewBindings.findChildViewById(rootView, id);
      if (sivAppManager == null) {
        break missingId;
      }

      id = R.id.tv_app_manager_name;
      TextView tvAppManagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppManagerName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_uninstall;
      TextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstall == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a SwipeMenuLayout, even when
      // every child was found.
      return new ItemAppManagerBinding((SwipeMenuLayout) rootView, ivAppManagerRight, progressBar,
          sivAppManager, tvAppManagerName, tvStatus, tvUninstall);
    }
    // This is reached only through a break, so id still holds the failing lookup. If the right
    // arrow was found but the progress bar was not, the name is the package-qualified form, such
    // as com.easy.abroad:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
