/*
 * Wraps the item_app_search_wish layout, whose root is a LinearLayout with one required TextView,
 * tvWish. Both inflate methods end in bind, which looks that text view up under the root. Bind
 * either returns the pair or throws, naming the missing id. The root and text view are fixed for
 * the life of the instance.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemAppSearchWishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvWish;

  private ItemAppSearchWishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWish) {
    this.rootView = rootView;
    this.tvWish = tvWish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSearchWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSearchWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created unattached; addView below attaches it only on request and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.item_app_search_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSearchWishBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_wish;
      TextView tvWish = ViewBindings.findChildViewById(rootView, id);
      if (tvWish == null) {
        break missingId;
      }

      // Casting after the lookup means a wrong root type surfaces as ClassCastException only once
      // tv_wish has been found.
      return new ItemAppSearchWishBinding((LinearLayout) rootView, tvWish);
    }
    // With a single lookup, the only id that can reach here is tv_wish, so the message always ends
    // in id/tv_wish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
