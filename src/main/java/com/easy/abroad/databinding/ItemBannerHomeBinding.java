/*
 * Wraps the item_banner_home layout in an object with typed references to its root and its banner
 * view, whether the layout is inflated here or already exists. Callers either go through inflate,
 * which builds the view tree and passes it to bind, or call bind directly on a view they already
 * hold. bind finds the banner child and throws at once if it is absent.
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

import com.easy.abroad.R;
import com.easy.abroad.view.IndicatorBannerView;

public final class ItemBannerHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndicatorBannerView bnMainBanner;

  /**
   * Holds the same object as rootView, because bind casts the root a second time for this field.
   */
  @NonNull
  public final ConstraintLayout recyclerView;

  private ItemBannerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorBannerView bnMainBanner, @NonNull ConstraintLayout recyclerView) {
    this.rootView = rootView;
    this.bnMainBanner = bnMainBanner;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters. Attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The banner is the only child looked up here, because recyclerView comes from the root
      // itself, so the banner is the only view whose absence can be reported.
      id = R.id.bn_main_banner;
      IndicatorBannerView bnMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (bnMainBanner == null) {
        break missingId;
      }

      ConstraintLayout recyclerView = (ConstraintLayout) rootView;

      return new ItemBannerHomeBinding((ConstraintLayout) rootView, bnMainBanner, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
