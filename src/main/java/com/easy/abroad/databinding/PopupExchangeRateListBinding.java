/*
 * Binds popup_exchange_rate_list, a FrameLayout with an EditText and a RecyclerView, to typed
 * fields. inflate builds the tree and calls bind, which looks up the two children by ID and
 * throws, naming the first one absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupExchangeRateListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView recycler;

  private PopupExchangeRateListBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editSearch, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExchangeRateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExchangeRateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attach is false so bind receives the FrameLayout
    // root, and addView attaches it on request.
    View root = inflater.inflate(R.layout.popup_exchange_rate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExchangeRateListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new PopupExchangeRateListBinding((FrameLayout) rootView, editSearch, recycler);
    }
    // If edit_search is present but recycler is not, id was last set to R.id.recycler, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
