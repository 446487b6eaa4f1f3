package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * View binding for activity_accounts_gplist.xml.
 */
public final class ActivityAccountsGplistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView ctLogin;

  @NonNull
  public final TextView tvNoDada;

  @NonNull
  public final RecyclerView recycler;

  private ActivityAccountsGplistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView, @NonNull TextView ctLogin, @NonNull TextView tvNoDada, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.ctLogin = ctLogin;
    this.tvNoDada = tvNoDada;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountsGplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsGplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accounts_gplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsGplistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ct_login;
      TextView ctLogin = ViewBindings.findChildViewById(rootView, id);
      if (ctLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoDada = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDada == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityAccountsGplistBinding((ConstraintLayout) rootView, closeView, ctLogin, tvNoDada, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
