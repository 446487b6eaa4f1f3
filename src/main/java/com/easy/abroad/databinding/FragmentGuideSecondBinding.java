/*
 * Binds R.layout.fragment_guide_second: besides its root ConstraintLayout it exposes an inner
 * content ConstraintLayout, two RecyclerViews for an app list and a category list, and two plain
 * divider views. Both inflate overloads end in bind, which checks the five ids in declaration
 * order and builds the holder only after all are found; the first missing id becomes a
 * NullPointerException message.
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

public final class FragmentGuideSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView appListRecycler;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Arguments are positional: appListRecycler/categoryRecycler and firstDivider/secondDivider are
   * same-typed pairs, so swapping either pair compiles but attaches the wrong view.
   */
  private FragmentGuideSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView appListRecycler,
      @NonNull RecyclerView categoryRecycler, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.appListRecycler = appListRecycler;
    this.categoryRecycler = categoryRecycler;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_app_list;
      RecyclerView appListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appListRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_category;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      // view_line_1 and view_line_2 are bound as plain View, so only their presence is checked,
      // not their widget type.
      id = R.id.view_line_1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new FragmentGuideSecondBinding((ConstraintLayout) rootView, contentLayout,
          appListRecycler, categoryRecycler, firstDivider, secondDivider);
    }
    // Because each lookup assigns id before testing, this resolves the failing id; for example, a
    // missing recycler_category with the two earlier ids present names recycler_category, and the
    // dividers are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
