/*
 * Wraps R.layout.fragment_desk_app_controller in a holder with ten required child views besides
 * the root: category and tab areas with their labels, three images, a search label, a plain View
 * and a CustomViewPager. inflate builds the tree and hands it to bind, which checks the ids one
 * after another and either returns the filled holder or throws NullPointerException naming the
 * first id not found. The fields are final and set once in the private constructor, so the holder
 * always refers to the tree it was bound to.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.CustomViewPager;

public final class FragmentDeskAppControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final ImageView clearAppDataButton;

  @NonNull
  public final ImageView deskBackground;

  @NonNull
  public final ImageView regionIcon;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final View changeView;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind after every view has been found; the argument order
   * must match the field order because several neighbours share a type (three ImageViews, three
   * TextViews).
   */
  private FragmentDeskAppControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryLayout, @NonNull ImageView clearAppDataButton,
      @NonNull ImageView deskBackground, @NonNull ImageView regionIcon,
      @NonNull LinearLayout tabLayout, @NonNull TextView tvCategory,
      @NonNull TextView searchText, @NonNull TextView tvTab, @NonNull View changeView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.clearAppDataButton = clearAppDataButton;
    this.deskBackground = deskBackground;
    this.regionIcon = regionIcon;
    this.tabLayout = tabLayout;
    this.tvCategory = tvCategory;
    this.searchText = searchText;
    this.tvTab = tvTab;
    this.changeView = changeView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeskAppControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeskAppControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_desk_app_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeskAppControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for lookup failures: each step first assigns id, then
    // breaks out on null, so after the block id is exactly the id that failed and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.cl_category;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.clear_app_data;
      ImageView clearAppDataButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAppDataButton == null) {
        break missingId;
      }

      id = R.id.iv_desk_bg;
      ImageView deskBackground = ViewBindings.findChildViewById(rootView, id);
      if (deskBackground == null) {
        break missingId;
      }

      id = R.id.iv_region;
      ImageView regionIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_change_view;
      // Looked up as a plain View, so any widget type with this id satisfies the check.
      View changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.vp;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDeskAppControllerBinding((ConstraintLayout) rootView, categoryLayout,
          clearAppDataButton, deskBackground, regionIcon, tabLayout, tvCategory, searchText,
          tvTab, changeView, viewPager);
    }
    // Example: if both tv_category and vp are absent, the break happens at tv_category because it
    // is checked first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
