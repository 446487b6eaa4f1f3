/*
 * Gives typed access to the activity_clone layout: a ButtonKit, a ConstraintLayout holding an
 * app-list RecyclerView, a SearchLayoutKit, a ToolbarKit, a title TextView and a divider View, all
 * under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind resolves the
 * seven children by ID in order and constructs the binding only when none is missing; otherwise it
 * throws, naming the first absent ID. The fields are final and set once, so each binding stays
 * tied to the one tree it was built from.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.ButtonKit;
import com.easy.abroad.view.SearchLayoutKit;
import com.easy.abroad.view.ToolbarKit;

public final class ActivityCloneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from btn_clone_app; the other fields here are also named differently from their layout
   * IDs.
   */
  @NonNull
  public final ButtonKit cloneButton;

  @NonNull
  public final ConstraintLayout appListLayout;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final SearchLayoutKit searchLayout;

  @NonNull
  public final ToolbarKit toolbar;

  @NonNull
  public final TextView installedTitle;

  /**
   * Declared as a plain View, so any widget carrying the view_divider_horizontal ID satisfies the
   * lookup and its type is not checked.
   */
  @NonNull
  public final View dividerView;

  private ActivityCloneBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonKit cloneButton,
      @NonNull ConstraintLayout appListLayout, @NonNull RecyclerView appList,
      @NonNull SearchLayoutKit searchLayout, @NonNull ToolbarKit toolbar,
      @NonNull TextView installedTitle, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cloneButton = cloneButton;
    this.appListLayout = appListLayout;
    this.appList = appList;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.installedTitle = installedTitle;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_clone_app;
      // The typed local casts whatever view has this ID, so a child of another class throws a
      // ClassCastException instead of the missing-view exception.
      ButtonKit btnCloneApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloneApp == null) {
        break missingId;
      }

      id = R.id.layout_app_items;
      ConstraintLayout layoutAppItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppItems == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      // The search runs from the root, so rv_app_list is found through the layout_app_items
      // container as well as directly under the root.
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayoutKit searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarKit toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_installed;
      TextView tvTitleInstalled = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInstalled == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the argument order must match the
      // constructor's parameter order.
      return new ActivityCloneBinding((ConstraintLayout) rootView, btnCloneApp, layoutAppItems,
          rvAppList, searchLayout, toolbar, tvTitleInstalled, viewDividerHorizontal);
    }
    // For example, if only tv_title_installed is absent, the five earlier lookups succeed, id
    // still holds R.id.tv_title_installed, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
