/*
 * Binds the activity_update_bind_tel layout, whose LinearLayout root holds one required
 * FrameLayout, lay_container, exposed as layContainer. The inflate overloads read the layout and
 * pass its root to bind, which either returns the binding or throws, naming lay_container, if that
 * child is absent.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ActivityUpdateBindTelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layContainer;

  private ActivityUpdateBindTelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layContainer) {
    this.rootView = rootView;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBindTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBindTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back. Attaching happens
    // below only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_update_bind_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBindTelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.lay_container;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new ActivityUpdateBindTelBinding((LinearLayout) rootView, layContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
