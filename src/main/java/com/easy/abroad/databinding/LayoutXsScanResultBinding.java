/*
 * Holds typed references to the ten required child views of the layout_xs_scan_result layout,
 * whose root is a ConstraintLayout. Both inflate overloads lead into bind. bind looks each id up
 * under the root in a fixed order and passes the results, with the cast root, to the private
 * constructor. Every field is final and is set once from a lookup already checked for null. A
 * layout that lacks any of the ten ids therefore fails inside bind, not at a later use of a field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.XSAppLoadingView;
import com.easy.abroad.view.XSTextView;

public final class LayoutXsScanResultBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a layout whose root is another class
   * fails there with ClassCastException; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XSTextView btnOpenInPhoneBrowser;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final XSAppLoadingView loadingView;

  @NonNull
  public final TextView menuCopy;

  @NonNull
  public final ConstraintLayout riskLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRisk;

  @NonNull
  public final TextView tvScanResult;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutXsScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSTextView btnOpenInPhoneBrowser, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivRisk, @NonNull XSAppLoadingView loadingView,
      @NonNull TextView menuCopy, @NonNull ConstraintLayout riskLayout,
      @NonNull ConstraintLayout titleBarLayout, @NonNull TextView tvBack, @NonNull TextView tvRisk,
      @NonNull TextView tvScanResult) {
    this.rootView = rootView;
    this.btnOpenInPhoneBrowser = btnOpenInPhoneBrowser;
    this.contentLayout = contentLayout;
    this.ivRisk = ivRisk;
    this.loadingView = loadingView;
    this.menuCopy = menuCopy;
    this.riskLayout = riskLayout;
    this.titleBarLayout = titleBarLayout;
    this.tvBack = tvBack;
    this.tvRisk = tvRisk;
    this.tvScanResult = tvScanResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXsScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXsScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false only so the inflater can build layout params from it. The
    // explicit addView below does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_xs_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXsScanResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores id before its lookup and stops at the first null, so only one id is
    // reported. If both ivRisk and tvBack were missing, id would still hold ivRisk when the break
    // fires, and the message would name ivRisk.
    missingId: {
      id = R.id.btnOpenInPhoneBrowser;
      XSTextView btnOpenInPhoneBrowser = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInPhoneBrowser == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivRisk;
      ImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.loadingView;
      XSAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.menuCopy;
      TextView menuCopy = ViewBindings.findChildViewById(rootView, id);
      if (menuCopy == null) {
        break missingId;
      }

      id = R.id.riskLayout;
      ConstraintLayout riskLayout = ViewBindings.findChildViewById(rootView, id);
      if (riskLayout == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvRisk;
      TextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvScanResult;
      TextView tvScanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResult == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new LayoutXsScanResultBinding((ConstraintLayout) rootView, btnOpenInPhoneBrowser,
          contentLayout, ivRisk, loadingView, menuCopy, riskLayout, titleBarLayout, tvBack, tvRisk,
          tvScanResult);
    }
    // Reached only through a break, with id left at the failed lookup. The numeric id becomes its
    // resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
