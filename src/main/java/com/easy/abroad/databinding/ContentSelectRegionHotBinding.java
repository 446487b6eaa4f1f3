/*
 * Binds the content_select_region_hot layout, whose LinearLayout root holds one FlexboxLayout
 * found under R.id.flex_hot. inflate builds the tree and passes its root to bind. bind throws a
 * NullPointerException naming flex_hot when that view is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ContentSelectRegionHotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child reference the binding exposes. Views that callers later add to it are not
   * tracked here.
   */
  @NonNull
  public final FlexboxLayout flexHot;

  private ContentSelectRegionHotBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexHot) {
    this.rootView = rootView;
    this.flexHot = flexHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSelectRegionHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSelectRegionHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below attaches only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.content_select_region_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSelectRegionHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flex_hot;
      FlexboxLayout flexHot = ViewBindings.findChildViewById(rootView, id);
      if (flexHot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ContentSelectRegionHotBinding((LinearLayout) rootView, flexHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
