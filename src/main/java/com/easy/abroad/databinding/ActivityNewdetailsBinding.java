package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;
import com.tencent.smtt.sdk.WebView;

/**
 * View binding for activity_newdetails.xml.
 */
public final class ActivityNewdetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView webLoading;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LayoutNetErrorBinding netErrorBinding;

  private ActivityNewdetailsBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView webLoading, @NonNull WebView webView, @NonNull LayoutNetErrorBinding netErrorBinding) {
    this.rootView = rootView;
    this.webLoading = webLoading;
    this.webView = webView;
    this.netErrorBinding = netErrorBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_newdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewdetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_loading;
      LottieAnimationView webLoading = ViewBindings.findChildViewById(rootView, id);
      if (webLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.net_error;
      View netErrorBindingView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorBindingView == null) {
        break missingId;
      }
      LayoutNetErrorBinding binding_netErrorBinding = LayoutNetErrorBinding.bind(netErrorBindingView);

      return new ActivityNewdetailsBinding((ConstraintLayout) rootView, webLoading, webView, binding_netErrorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
