/*
 * Binds the popup_share layout to typed, final fields so callers reach its children without their
 * own id lookups. Either inflate overload builds the view tree from the layout resource and passes
 * its root to bind. bind finds five children beneath that root by id and gives them, with the root
 * cast to ConstraintLayout, to the private constructor. No binding is returned unless every child
 * is found, so a caller can use any field without a null check. Each inflate call creates a new
 * tree and a new binding; nothing is shared between instances.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llWechatCircle;

  @NonNull
  public final LinearLayout llWechatShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvWechat;

  private PopupShareBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llWechatCircle, @NonNull LinearLayout llWechatShare,
      @NonNull TextView tvShare, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.llCopy = llCopy;
    this.llWechatCircle = llWechatCircle;
    this.llWechatShare = llWechatShare;
    this.tvShare = tvShare;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a container
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // explicit addView below does the attaching. If attachToParent is true, parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_wechat_circle;
      LinearLayout llWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (llWechatCircle == null) {
        break missingId;
      }

      id = R.id.ll_wechat_share;
      LinearLayout llWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (llWechatShare == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeed. The cast requires the layout's root
      // element to be a ConstraintLayout; any other root type throws ClassCastException here.
      return new PopupShareBinding((ConstraintLayout) rootView, llCopy, llWechatCircle,
          llWechatShare, tvShare, tvWechat);
    }
    // id still holds the last id tried, so the message names the first missing child. For example,
    // a tree without ll_wechat_circle reports that id even if ll_wechat_share is also absent.
    // getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
