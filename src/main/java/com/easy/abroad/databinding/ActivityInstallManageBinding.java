/*
 * Binds the install management screen: two counting tabs, a toolbar and a view pager inside a
 * LinearLayout root. inflate builds R.layout.activity_install_manage and hands the root to bind.
 * bind resolves the four children in order and throws on the first missing one, then builds the
 * binding through the private constructor.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.indicator.XSTabCountView;

public final class ActivityInstallManageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XSTabCountView tabInstalled;

  @NonNull
  public final XSTabCountView tabInstalling;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityInstallManageBinding(@NonNull LinearLayout rootView,
      @NonNull XSTabCountView tabInstalled, @NonNull XSTabCountView tabInstalling,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabInstalled = tabInstalled;
    this.tabInstalling = tabInstalling;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand so bind receives the layout root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_install_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallManageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first missing one.
    int id;
    missingId: {
      id = R.id.tabInstalled;
      XSTabCountView tabInstalled = ViewBindings.findChildViewById(rootView, id);
      if (tabInstalled == null) {
        break missingId;
      }

      id = R.id.tabInstalling;
      XSTabCountView tabInstalling = ViewBindings.findChildViewById(rootView, id);
      if (tabInstalling == null) {
        break missingId;
      }

      // The androidx appcompat Toolbar, so the layout must use that class under this ID, or the
      // assignment fails with a ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is to LinearLayout, and it throws ClassCastException if the layout root has
      // another type.
      return new ActivityInstallManageBinding((LinearLayout) rootView, tabInstalled, tabInstalling,
          toolbar, viewPager);
    }
    // Reports the first missing ID in lookup order; if tabInstalling and viewPager are both
    // absent, the message ends in id/tabInstalling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
