/*
 * Gathers the views of the activity_test layout into one object: two buttons, an
 * IndicatorRecyclerView and a RecyclerView under a ConstraintLayout root. inflate builds the
 * layout and passes its root to bind. bind searches the root's descendants for four ids in order,
 * throws naming the first one missing, and otherwise casts the root and builds the binding.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.view.IndicatorRecyclerView;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final IndicatorRecyclerView irvApp;

  @NonNull
  public final RecyclerView recycler;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnUpdate, @NonNull IndicatorRecyclerView irvApp,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnUpdate = btnUpdate;
    this.irvApp = irvApp;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done separately, so bind gets the layout
    // root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Checks stop at the first miss. If btn_update and recycler were both absent, only btn_update
    // would be named.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.irv_app;
      // A view with id irv_app that is not an IndicatorRecyclerView throws ClassCastException
      // here, not the missing-view error.
      IndicatorRecyclerView irvApp = ViewBindings.findChildViewById(rootView, id);
      if (irvApp == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityTestBinding((ConstraintLayout) rootView, btnAdd, btnUpdate, irvApp,
          recycler);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
