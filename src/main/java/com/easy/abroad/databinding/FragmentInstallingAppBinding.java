/*
 * Wraps the views of the fragment_installing_app layout in one object, so callers reach them as
 * typed fields instead of repeating id lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds the three required children in a fixed order and throws if any is
 * absent, so every returned instance holds non-null views.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSAppEmptyView;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

public final class FragmentInstallingAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XSShapeConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvInstallingApp;

  @NonNull
  public final XSAppEmptyView xsEmptyView;

  private FragmentInstallingAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSShapeConstraintLayout contentLayout, @NonNull RecyclerView rvInstallingApp,
      @NonNull XSAppEmptyView xsEmptyView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rvInstallingApp = rvInstallingApp;
    this.xsEmptyView = xsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout parameters, and attaching is done by hand on the next
    // line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_installing_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallingAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      XSShapeConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rvInstallingApp;
      RecyclerView rvInstallingApp = ViewBindings.findChildViewById(rootView, id);
      if (rvInstallingApp == null) {
        break missingId;
      }

      id = R.id.xsEmptyView;
      XSAppEmptyView xsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (xsEmptyView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentInstallingAppBinding((ConstraintLayout) rootView, contentLayout,
          rvInstallingApp, xsEmptyView);
    }
    // id still holds the value of the lookup that failed. For example, if contentLayout exists but
    // rvInstallingApp does not, the message ends with the resource name of rvInstallingApp, and
    // xsEmptyView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
