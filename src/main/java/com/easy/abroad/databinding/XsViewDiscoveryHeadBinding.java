/*
 * Binds the one DiscoveryEntrancesCard child of a layout that inflate places directly inside the
 * caller's parent. The parent then serves as rootView and the card is looked up beneath it. bind
 * alone works on any view that already contains that card.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.discovery.entrance.DiscoveryEntrancesCard;

import java.util.Objects;

public final class XsViewDiscoveryHeadBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final DiscoveryEntrancesCard discoveryEntrancesCard;

  private XsViewDiscoveryHeadBinding(@NonNull View rootView,
      @NonNull DiscoveryEntrancesCard discoveryEntrancesCard) {
    this.rootView = rootView;
    this.discoveryEntrancesCard = discoveryEntrancesCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoveryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the label parent; the binding needs it as both the inflation
    // target and rootView.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.xs_view_discovery_head, parent);
    return bind(parent);
  }

  @NonNull
  public static XsViewDiscoveryHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no descendant carries this id, the lookup yields null and bind throws a
      // NullPointerException naming the resource.
      id = R.id.discoveryEntrancesCard;
      DiscoveryEntrancesCard discoveryEntrancesCard = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEntrancesCard == null) {
        break missingId;
      }

      return new XsViewDiscoveryHeadBinding(rootView, discoveryEntrancesCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
