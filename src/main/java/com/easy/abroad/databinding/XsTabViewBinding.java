/*
 * Binds a tab view's three required children, an indicator layout and two text views, to typed
 * final fields. inflate puts the layout's views straight into the caller's parent and then binds
 * against that parent, so the parent becomes rootView. bind can also run alone on any view that
 * already holds these children, and it throws if one is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

import java.util.Objects;

public final class XsTabViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final XSShapeConstraintLayout bottomIndicator;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTabName;

  private XsTabViewBinding(@NonNull View rootView,
      @NonNull XSShapeConstraintLayout bottomIndicator, @NonNull TextView tvCount,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.bottomIndicator = bottomIndicator;
    this.tvCount = tvCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate call attaches the new views to parent, so bind searches
    // parent rather than a separate root.
    inflater.inflate(R.layout.xs_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static XsTabViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; with
    // tvCount absent, the message names tvCount and tvTabName is never searched.
    missingId: {
      id = R.id.bottomIndicator;
      XSShapeConstraintLayout bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTabName;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new XsTabViewBinding(rootView, bottomIndicator, tvCount, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
