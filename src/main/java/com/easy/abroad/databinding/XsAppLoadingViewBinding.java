/*
 * Binds the loading-state view: a Lottie animation, the frame around it and a message text.
 * inflate adds the layout to a required non-null parent and binds that parent, so the binding's
 * root is the caller's container. bind looks up all three children in a fixed order and either
 * returns a full holder or throws for the first child that is missing.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

import java.util.Objects;

public final class XsAppLoadingViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final FrameLayout loadingImgLayout;

  @NonNull
  public final TextView tvLoadingMessage;

  private XsAppLoadingViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull FrameLayout loadingImgLayout,
      @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.ivLoading = loadingAnimation;
    this.loadingImgLayout = loadingImgLayout;
    this.tvLoadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XsAppLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null. Calling this twice
    // on one parent would add the layout twice, and bind would then find the first matching
    // children.
    inflater.inflate(R.layout.xs_app_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static XsAppLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the code after the block can report
    // which one failed.
    missingId: {
      id = R.id.ivLoading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loadingImgLayout;
      FrameLayout loadingImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingImgLayout == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      return new XsAppLoadingViewBinding(rootView, loadingAnimation, loadingImgLayout,
          loadingMessage);
    }
    // Reached only by a break. The resource name gives a readable message instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
