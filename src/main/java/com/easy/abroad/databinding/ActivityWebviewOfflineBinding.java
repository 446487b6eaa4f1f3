/*
 * Binds the activity_webview_offline layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up one FrameLayout and five ViewStub placeholders
 * by id and stores them. Every lookup must succeed, and the first missing id stops binding with a
 * NullPointerException that names it. The stubs are not expanded here, so the layouts they stand
 * for exist only once calling code inflates them.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ActivityWebviewOfflineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  /**
   * Holds the stub itself, not the view it stands for. After a ViewStub is inflated, Android
   * replaces it in the hierarchy, so this reference then no longer points into the live layout.
   */
  @NonNull
  public final ViewStub vsAnimLoading;

  @NonNull
  public final ViewStub vsAnimLoadingPag;

  @NonNull
  public final ViewStub vsNetError;

  @NonNull
  public final ViewStub vsTitleBar;

  @NonNull
  public final ViewStub vsWebviewOffline;

  private ActivityWebviewOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitleBar, @NonNull ViewStub vsAnimLoading,
      @NonNull ViewStub vsAnimLoadingPag, @NonNull ViewStub vsNetError,
      @NonNull ViewStub vsTitleBar, @NonNull ViewStub vsWebviewOffline) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.vsAnimLoading = vsAnimLoading;
    this.vsAnimLoadingPag = vsAnimLoadingPag;
    this.vsNetError = vsNetError;
    this.vsTitleBar = vsTitleBar;
    this.vsWebviewOffline = vsWebviewOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. For example, with vs_net_error absent, id ends as R.id.vs_net_error, and vs_title_bar
    // and vs_webview_offline are never searched.
    missingId: {
      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.vs_anim_loading;
      ViewStub vsAnimLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsAnimLoading == null) {
        break missingId;
      }

      id = R.id.vs_anim_loading_pag;
      ViewStub vsAnimLoadingPag = ViewBindings.findChildViewById(rootView, id);
      if (vsAnimLoadingPag == null) {
        break missingId;
      }

      id = R.id.vs_net_error;
      ViewStub vsNetError = ViewBindings.findChildViewById(rootView, id);
      if (vsNetError == null) {
        break missingId;
      }

      id = R.id.vs_title_bar;
      ViewStub vsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vsTitleBar == null) {
        break missingId;
      }

      id = R.id.vs_webview_offline;
      ViewStub vsWebviewOffline = ViewBindings.findChildViewById(rootView, id);
      if (vsWebviewOffline == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWebviewOfflineBinding((ConstraintLayout) rootView, flTitleBar,
          vsAnimLoading, vsAnimLoadingPag, vsNetError, vsTitleBar, vsWebviewOffline);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name of the
    // form package:id/vs_net_error for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
