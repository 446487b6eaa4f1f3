/*
 * Exposes the views of an item_news_info row as fields: the news image, like icon, placeholder
 * image, like row and four text views. inflate creates the tree and hands its root to bind, which
 * resolves the eight child views by id in a fixed order and stops at the first one it cannot find.
 * The root is exposed twice, as rootView and as container, and both hold the same
 * ConstraintLayout, so either field works. A holder is created only after all lookups have
 * succeeded.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ItemNewsInfoBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it with a cast, not a lookup.
   */
  public final ConstraintLayout container;

  public final ImageView imageNews;

  public final ImageView imageNewsLike;

  /**
   * bind assigns the lookup result to this type, so a view of another class under iv_placeholder
   * makes bind throw ClassCastException.
   */
  public final ImageFilterView ivPlaceholder;

  public final LinearLayoutCompat llNewsLike;

  public final TextView tvNewLike;

  public final TextView tvNewtitle;

  public final TextView tvShowtext;

  public final TextView tvTopic;

  private ItemNewsInfoBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView imageNews, ImageView imageNewsLike, ImageFilterView ivPlaceholder,
      LinearLayoutCompat llNewsLike, TextView tvNewLike, TextView tvNewtitle, TextView tvShowtext,
      TextView tvTopic) {
    this.rootView = rootView;
    this.container = container;
    this.imageNews = imageNews;
    this.imageNewsLike = imageNewsLike;
    this.ivPlaceholder = ivPlaceholder;
    this.llNewsLike = llNewsLike;
    this.tvNewLike = tvNewLike;
    this.tvNewtitle = tvNewtitle;
    this.tvShowtext = tvShowtext;
    this.tvTopic = tvTopic;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the root is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_news_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports when several views are missing,
      // and image_news is checked first.
      id = R.id.image_news;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.image_news_like;
      ImageView imageNewsLike = ViewBindings.findChildViewById(rootView, id);
      if (imageNewsLike == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageFilterView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_news_like;
      LinearLayoutCompat llNewsLike = ViewBindings.findChildViewById(rootView, id);
      if (llNewsLike == null) {
        break missingId;
      }

      // No lookup and no null check here, so id keeps the last successful lookup's value; this
      // step can fail only through the cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_new_like;
      TextView tvNewLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLike == null) {
        break missingId;
      }

      id = R.id.tv_newtitle;
      TextView tvNewtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewtitle == null) {
        break missingId;
      }

      id = R.id.tv_showtext;
      TextView tvShowtext = ViewBindings.findChildViewById(rootView, id);
      if (tvShowtext == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The first two arguments come from the same rootView, so rootView and container are one
      // object in each holder made here.
      return new ItemNewsInfoBinding((ConstraintLayout) rootView, container, imageNews, imageNewsLike,
          ivPlaceholder, llNewsLike, tvNewLike, tvNewtitle, tvShowtext, tvTopic);
    }
    // The id reaching this line is the first one whose lookup returned null, shown by name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
