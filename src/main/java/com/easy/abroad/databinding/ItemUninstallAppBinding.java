/*
 * Holds the views of the item_uninstall_app row: a ConstraintLayout root, a check box, an
 * AppStatusView for the icon, and two text views. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up the four children in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so the private constructor only ever
 * gets non-null views.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.AppStatusView;

public final class ItemUninstallAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the id cbAppChecked and must be an AppCompatCheckBox in the layout.
   */
  @NonNull
  public final AppCompatCheckBox cbAppChecked;

  /**
   * Must be an AppStatusView in the layout; the cast inserted at the lookup throws
   * ClassCastException if the view with id ivAppIcon is another class.
   */
  @NonNull
  public final AppStatusView ivAppIcon;

  /**
   * 应用名称
   */
  @NonNull
  public final TextView tvAppName;

  /**
   * 应用大小
   */
  @NonNull
  public final TextView tvAppSize;

  private ItemUninstallAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbAppChecked, @NonNull AppStatusView ivAppIcon,
      @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.cbAppChecked = cbAppChecked;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUninstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUninstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, and the attach is a separate
    // addView. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_uninstall_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUninstallAppBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cbAppChecked, ivAppIcon, tvAppName, tvAppSize, with id set
    // before each one. For example, if both ivAppIcon and tvAppSize are absent, the error names
    // ivAppIcon.
    missingId: {
      id = R.id.cbAppChecked;
      AppCompatCheckBox cbAppChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbAppChecked == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppStatusView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      // Requires the row root to be a ConstraintLayout; any other type throws ClassCastException.
      return new ItemUninstallAppBinding((ConstraintLayout) rootView, cbAppChecked, ivAppIcon,
          tvAppName, tvAppSize);
    }
    // Uses the id left by the step that broke out to build a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
