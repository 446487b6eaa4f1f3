/*
 * Holds the views of the item_time_zone row: a ConstraintLayout root, two AppCompatTextViews for
 * code and name, and a separator view. bind first casts the root, then finds the three children in
 * order, throwing at the first one it cannot find. Both inflate overloads route through bind, so
 * every instance has all four references set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemTimeZoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root cast.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View viewLine;

  private ItemTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unapplied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent supply layout params
    // while the item root is returned. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-view check.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    // The order is tv_code, tv_name, view_line, and id is set before each lookup. If tv_name and
    // view_line are both missing, the message names tv_name.
    missingId: {
      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and layout end up holding the same view.
      return new ItemTimeZoneBinding((ConstraintLayout) rootView, layout, tvCode, tvName, viewLine);
    }
    // The resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
