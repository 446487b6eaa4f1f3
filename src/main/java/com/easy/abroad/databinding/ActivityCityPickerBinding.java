/*
 * Gives typed access to the activity_city_picker layout: a search field, an included network-error
 * layout, a back image, a RecyclerView, a SideBarView and two location TextViews, all under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * each child by ID in a fixed order and calls the private constructor only when all seven are
 * present. Field names differ from the IDs they come from, so bind is the place to check which ID
 * feeds which field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.SideBarView;

public final class ActivityCityPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editSearch;

  /**
   * Comes from the fl_net_error child, wrapped in its own binding during bind.
   */
  @NonNull
  public final LayoutNetErrorBinding netError;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SideBarView sideBar;

  /**
   * location is filled from tv_location and locationValue from tv_location_value.
   */
  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationValue;

  private ActivityCityPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editSearch, @NonNull LayoutNetErrorBinding netError,
      @NonNull ImageView imageBack, @NonNull RecyclerView recycler, @NonNull SideBarView sideBar,
      @NonNull TextView location, @NonNull TextView locationValue) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.netError = netError;
    this.imageBack = imageBack;
    this.recycler = recycler;
    this.sideBar = sideBar;
    this.location = location;
    this.locationValue = locationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and the view is attached by hand below. Passing
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_search;
      // Assigning the lookup result to a typed local casts the found view, so a child of another
      // class under this ID throws a ClassCastException rather than the missing-view exception.
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The included child is wrapped before image_back and the IDs after it are looked up, so its
      // binding is always created first.
      LayoutNetErrorBinding binding_flNetError = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The ID is sidebar, written without the underscore that the field name sideBar suggests;
      // renaming it in the layout means changing it here as well.
      id = R.id.sidebar;
      SideBarView sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tv_location_value;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      return new ActivityCityPickerBinding((ConstraintLayout) rootView, editSearch, binding_flNetError,
          imageBack, recycler, sideBar, location, locationValue);
    }
    // For example, if image_back is absent, edit_search and fl_net_error have already passed, id
    // still holds R.id.image_back, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
