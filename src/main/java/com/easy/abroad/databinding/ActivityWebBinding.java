/*
 * Binds the activity_web layout: a LinearLayout root with a toolbar, title text, a Lottie loading
 * animation, a WebView from the imported SDK package rather than android.webkit, and an included
 * network error layout. bind looks up each id in order and throws on the first missing one. The
 * included layout's root is not stored as a plain view; it is wrapped in its own
 * LayoutWebNetErrorBinding, so callers reach its children through includeNetError.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included layout, built inside bind from the view that carries the
   * include_net_error id.
   */
  @NonNull
  public final LayoutWebNetErrorBinding includeNetError;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LottieAnimationView webLoading;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutWebNetErrorBinding includeNetError, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull LottieAnimationView webLoading,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeNetError = includeNetError;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webLoading = webLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      id = R.id.include_net_error;
      // Looked up as a plain View because the include's root is needed only as input to the nested
      // bind call below.
      View includeNetError = ViewBindings.findChildViewById(rootView, id);
      if (includeNetError == null) {
        break missingId;
      }
      // Called only after the null check, since the nested bind needs a non-null root. It runs
      // before toolbar and the remaining views are looked up.
      LayoutWebNetErrorBinding binding_includeNetError = LayoutWebNetErrorBinding.bind(includeNetError);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_loading;
      LottieAnimationView webLoading = ViewBindings.findChildViewById(rootView, id);
      if (webLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      // Typed as the SDK WebView imported above; the webView element must be that class for the
      // assignment to hold.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, binding_includeNetError, toolbar,
          tvTitle, webLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
