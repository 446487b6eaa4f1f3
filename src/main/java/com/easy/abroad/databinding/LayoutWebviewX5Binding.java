/*
 * Binds a layout whose single view is the WebView from com.tencent.smtt.sdk, exposed both as the
 * root and as webContent, so either field reaches the same web view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;
import com.tencent.smtt.sdk.WebView;

public final class LayoutWebviewX5Binding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView webContent;

  private LayoutWebviewX5Binding(@NonNull WebView rootView, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file's top element must be that WebView type; bind casts to it and any other type
    // throws ClassCastException.
    View root = inflater.inflate(R.layout.layout_webview_x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewX5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call: the root itself is the content view, so both fields get the same
    // object.
    WebView webContent = (WebView) rootView;
    return new LayoutWebviewX5Binding((WebView) rootView, webContent);
  }
}
