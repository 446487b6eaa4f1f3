/*
 * Binds a news item card. inflate builds the layout as a standalone tree and optionally adds it to
 * a parent. bind then resolves nine child views by id and reuses the root itself, cast to
 * XSShapeConstraintLayout, for both rootView and rootConstraintLayout. Lookups run in a fixed
 * order and stop at the first missing id, which is turned into a resource name for the thrown
 * NullPointerException. The no-parent overload suits callers that attach the view themselves.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.mine.view.XSShapeLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class XsViewDiscoveryNewsItemBinding implements ViewBinding {
  @NonNull
  public final XSShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final ShapeableImageView imageNews;

  @NonNull
  public final ImageView ivLike;

  /**
   * Same object as rootView; it is the root cast, not a looked-up child.
   */
  @NonNull
  public final XSShapeConstraintLayout rootConstraintLayout;

  @NonNull
  public final XSShapeLinearLayout topicLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvShowText;

  @NonNull
  public final TextView tvTopic;

  private XsViewDiscoveryNewsItemBinding(@NonNull XSShapeConstraintLayout rootView,
      @NonNull LinearLayout categoryLayout, @NonNull ShapeableImageView imageNews,
      @NonNull ImageView ivLike, @NonNull XSShapeConstraintLayout rootConstraintLayout,
      @NonNull XSShapeLinearLayout topicLayout, @NonNull TextView tvCategory,
      @NonNull TextView tvLike, @NonNull TextView tvNewsTitle, @NonNull TextView tvShowText,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.imageNews = imageNews;
    this.ivLike = ivLike;
    this.rootConstraintLayout = rootConstraintLayout;
    this.topicLayout = topicLayout;
    this.tvCategory = tvCategory;
    this.tvLike = tvLike;
    this.tvNewsTitle = tvNewsTitle;
    this.tvShowText = tvShowText;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public XSShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsViewDiscoveryNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsViewDiscoveryNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflated root is returned rather than parent; parent
    // only supplies layout params when non-null, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.xs_view_discovery_news_item, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsViewDiscoveryNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // The check order is categoryLayout, imageNews, ivLike, then topicLayout through tvTopic. With
    // imageNews and tvLike both absent, id still holds imageNews at the break, so only that name
    // appears in the message.
    missingId: {
      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.imageNews;
      ShapeableImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The root itself stands in for rootConstraintLayout. A root of any other type fails this
      // cast with a ClassCastException before the remaining lookups.
      XSShapeConstraintLayout rootConstraintLayout = (XSShapeConstraintLayout) rootView;

      id = R.id.topicLayout;
      XSShapeLinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvShowText;
      TextView tvShowText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowText == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // rootView is cast again for the field typed XSShapeConstraintLayout, so rootView and
      // rootConstraintLayout refer to the same view.
      return new XsViewDiscoveryNewsItemBinding((XSShapeConstraintLayout) rootView, categoryLayout,
          imageNews, ivLike, rootConstraintLayout, topicLayout, tvCategory, tvLike, tvNewsTitle,
          tvShowText, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
