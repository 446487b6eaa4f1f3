/*
 * Binds two text views of a tab item, tvName and tvNameSelect, after inflate adds the layout
 * directly into the caller's parent and uses that parent as rootView. bind can also be called on
 * an existing view containing both, and it throws if either is missing.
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

import java.util.Objects;

public final class XsViewDiscoveryTabItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameSelect;

  private XsViewDiscoveryTabItemBinding(@NonNull View rootView, @NonNull TextView tvName,
      @NonNull TextView tvNameSelect) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNameSelect = tvNameSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoveryTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This call attaches the inflated children to parent, which is why the binding is built on
    // parent.
    inflater.inflate(R.layout.xs_view_discovery_tab_item, parent);
    return bind(parent);
  }

  @NonNull
  public static XsViewDiscoveryTabItemBinding bind(@NonNull View rootView) {
    int id;
    // tvName is searched first. If it is missing, the message names tvName and tvNameSelect is not
    // looked up; if only tvNameSelect is missing, the message names that one.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameSelect;
      TextView tvNameSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSelect == null) {
        break missingId;
      }

      return new XsViewDiscoveryTabItemBinding(rootView, tvName, tvNameSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
