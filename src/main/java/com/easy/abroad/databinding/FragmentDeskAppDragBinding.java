/*
 * Binds R.layout.fragment_desk_app_drag, whose root holds two included sub-layouts, a page
 * indicator and a ViewPager2. bind finds the root of each included layout as a plain View and
 * passes it to that layout's own binding class, so the holder exposes nested bindings rather than
 * raw views; the indicator and pager are looked up directly. Lookups run in a fixed order, and the
 * first missing id is reported through NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.easy.abroad.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentDeskAppDragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewLoadingDeskLayoutBinding loadingLayout;

  @NonNull
  public final LayoutDeskNetworkErrorBinding networkErrorLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDeskAppDragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoadingDeskLayoutBinding loadingLayout,
      @NonNull LayoutDeskNetworkErrorBinding networkErrorLayout,
      @NonNull IndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeskAppDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeskAppDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_desk_app_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeskAppDragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desk_layout_loading;
      View deskLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (deskLayoutLoading == null) {
        break missingId;
      }
      // The null check above guarantees that the nested bind receives an existing view, and that
      // bind is called before the remaining ids here are checked.
      ViewLoadingDeskLayoutBinding loadingLayout = ViewLoadingDeskLayoutBinding.bind(deskLayoutLoading);

      id = R.id.desk_layout_network_error;
      View deskLayoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (deskLayoutNetworkError == null) {
        break missingId;
      }
      LayoutDeskNetworkErrorBinding networkErrorLayout = LayoutDeskNetworkErrorBinding.bind(deskLayoutNetworkError);

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are positional: loading, network error, indicator, then pager, matching the
      // constructor.
      return new FragmentDeskAppDragBinding((ConstraintLayout) rootView, loadingLayout,
          networkErrorLayout, indicatorView, viewPager);
    }
    // id here is whichever of the four ids was being checked when the break occurred; a nested
    // bind call never leads here, since that call returns or throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
