/*
 * Ties R.layout.fragment_desk_app to a holder exposing its root ConstraintLayout and the one
 * ViewPager with id vp_app_page. Both inflate overloads end in bind, so the lookup and the
 * missing-view check are the same whether the caller inflates here or binds a tree it already has.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.easy.abroad.R;

public final class FragmentDeskAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager appPager;

  private FragmentDeskAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager appPager) {
    this.rootView = rootView;
    this.appPager = appPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeskAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeskAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_desk_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeskAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_app_page;
      ViewPager appPager = ViewBindings.findChildViewById(rootView, id);
      if (appPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentDeskAppBinding((ConstraintLayout) rootView, appPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of vp_app_page, the only view this layout
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
