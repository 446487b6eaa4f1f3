/*
 * Binds a search bar's four required children: a search icon, a MarqueeView, a keyword container
 * and a shaped search layout. inflate adds the layout straight into the caller's parent and binds
 * against that parent, so rootView is the parent and every child is found beneath it. bind alone
 * suits a view that already contains these children.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.marquee.MarqueeView;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;

import java.util.Objects;

public final class XsViewDiscoverySearchBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final LinearLayout searchKeywordLayout;

  @NonNull
  public final XSShapeConstraintLayout searchLayout;

  private XsViewDiscoverySearchBarBinding(@NonNull View rootView, @NonNull ImageView ivSearch,
      @NonNull MarqueeView marqueeView, @NonNull LinearLayout searchKeywordLayout,
      @NonNull XSShapeConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.marqueeView = marqueeView;
    this.searchKeywordLayout = searchKeywordLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoverySearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root attaches the children to parent and returns parent, so there
    // is no separate root view to bind.
    inflater.inflate(R.layout.xs_view_discovery_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static XsViewDiscoverySearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivSearch, marqueeView, searchKeywordLayout, searchLayout. The first missing one
    // ends the block with its id still in id; a missing marqueeView, for example, yields a message
    // naming marqueeView, and the last two are never searched.
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.searchKeywordLayout;
      LinearLayout searchKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      XSShapeConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new XsViewDiscoverySearchBarBinding(rootView, ivSearch, marqueeView, searchKeywordLayout, searchLayout);
    }
    // getResourceName turns the integer id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
