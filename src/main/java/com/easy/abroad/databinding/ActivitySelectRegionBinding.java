/*
 * Gathers the views of the activity_select_region layout into one object with final, typed fields,
 * so callers reach them without repeated lookups. inflate builds the layout and passes its root to
 * bind. Callers that already hold an inflated root can call bind directly. bind searches the
 * root's descendants for seven ids in a fixed order and throws, naming the first id it cannot
 * find. The root must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.TitleBar;

public final class ActivitySelectRegionBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final RecyclerView recyclerRegion;

  @NonNull
  public final ConstraintLayout regionLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final View view;

  private ActivitySelectRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocation, @NonNull RecyclerView recyclerRegion,
      @NonNull ConstraintLayout regionLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvLocation, @NonNull TextView tvLocationName, @NonNull View view) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.recyclerRegion = recyclerRegion;
    this.regionLayout = regionLayout;
    this.titleBar = titleBar;
    this.tvLocation = tvLocation;
    this.tvLocationName = tvLocationName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so bind always gets the layout root itself and not the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRegionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.recycler_region;
      RecyclerView recyclerRegion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRegion == null) {
        break missingId;
      }

      id = R.id.region_layout;
      ConstraintLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is cast, not searched, so a layout
      // whose root is not a ConstraintLayout throws ClassCastException here.
      return new ActivitySelectRegionBinding((ConstraintLayout) rootView, ivLocation,
          recyclerRegion, regionLayout, titleBar, tvLocation, tvLocationName, view);
    }
    // Reached only through a break, while id still holds the id that failed. If tv_location is
    // missing, getResourceName turns that id into a full name of the form package:id/tv_location
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
