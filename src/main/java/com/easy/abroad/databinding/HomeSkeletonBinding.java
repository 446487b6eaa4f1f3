/*
 * Holds references to the home_skeleton layout's root ConstraintLayout and twenty-eight child
 * views, all typed as plain View. The children are five img views, four tv views, and numbered
 * series of four bottom, four new, seven tab and four top views. Both inflate methods build the
 * tree from R.layout.home_skeleton and pass its root to bind. bind looks up every child by id in a
 * fixed order and then either creates the binding through the private constructor or throws an
 * exception that names the first absent id. Fields are final and set once, so each instance
 * matches exactly one view tree.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class HomeSkeletonBinding implements ViewBinding {
  /**
   * getRoot returns this. bind stores the root it was given here, so it is the same object the
   * caller inflated or supplied.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every child field is typed View, so bind accepts any view class under these ids. Only the
   * presence of the id is checked, not the kind of view.
   */
  @NonNull
  public final View imgBanner;

  @NonNull
  public final View imgKnowledge;

  @NonNull
  public final View imgService;

  @NonNull
  public final View imgStory;

  @NonNull
  public final View imgTopic;

  @NonNull
  public final View tvKnowledge;

  @NonNull
  public final View tvService;

  @NonNull
  public final View tvStory;

  @NonNull
  public final View tvTopic;

  @NonNull
  public final View viewBottom1;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewBottom3;

  @NonNull
  public final View viewBottom4;

  @NonNull
  public final View viewNew1;

  @NonNull
  public final View viewNew2;

  @NonNull
  public final View viewNew3;

  @NonNull
  public final View viewNew4;

  /**
   * The tab series has seven views, numbered 1 to 7, while each other numbered series has four.
   * The constructor parameters and the call in bind list the views in this same order.
   */
  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final View viewTab3;

  @NonNull
  public final View viewTab4;

  @NonNull
  public final View viewTab5;

  @NonNull
  public final View viewTab6;

  @NonNull
  public final View viewTab7;

  @NonNull
  public final View viewTop1;

  @NonNull
  public final View viewTop2;

  @NonNull
  public final View viewTop3;

  @NonNull
  public final View viewTop4;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the positional call in bind exactly, since every parameter has the same type and a
   * swap would not cause a compile error.
   */
  private HomeSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull View imgBanner,
      @NonNull View imgKnowledge, @NonNull View imgService, @NonNull View imgStory,
      @NonNull View imgTopic, @NonNull View tvKnowledge, @NonNull View tvService,
      @NonNull View tvStory, @NonNull View tvTopic, @NonNull View viewBottom1,
      @NonNull View viewBottom2, @NonNull View viewBottom3, @NonNull View viewBottom4,
      @NonNull View viewNew1, @NonNull View viewNew2, @NonNull View viewNew3,
      @NonNull View viewNew4, @NonNull View viewTab1, @NonNull View viewTab2,
      @NonNull View viewTab3, @NonNull View viewTab4, @NonNull View viewTab5,
      @NonNull View viewTab6, @NonNull View viewTab7, @NonNull View viewTop1,
      @NonNull View viewTop2, @NonNull View viewTop3, @NonNull View viewTop4) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgKnowledge = imgKnowledge;
    this.imgService = imgService;
    this.imgStory = imgStory;
    this.imgTopic = imgTopic;
    this.tvKnowledge = tvKnowledge;
    this.tvService = tvService;
    this.tvStory = tvStory;
    this.tvTopic = tvTopic;
    this.viewBottom1 = viewBottom1;
    this.viewBottom2 = viewBottom2;
    this.viewBottom3 = viewBottom3;
    this.viewBottom4 = viewBottom4;
    this.viewNew1 = viewNew1;
    this.viewNew2 = viewNew2;
    this.viewNew3 = viewNew3;
    this.viewNew4 = viewNew4;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewTab4 = viewTab4;
    this.viewTab5 = viewTab5;
    this.viewTab6 = viewTab6;
    this.viewTab7 = viewTab7;
    this.viewTop1 = viewTop1;
    this.viewTop2 = viewTop2;
    this.viewTop3 = viewTop3;
    this.viewTop4 = viewTop4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. The parent, if given, only supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.home_skeleton, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after any break it names the view that was
      // missing. Because the checks run top to bottom, only the first absent view is reported even
      // when several are gone.
      id = R.id.img_banner;
      // The local is typed View, so unlike a typed binding no ClassCastException can happen at
      // this assignment; only a null result ends the block.
      View imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_knowledge;
      View imgKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (imgKnowledge == null) {
        break missingId;
      }

      id = R.id.img_service;
      View imgService = ViewBindings.findChildViewById(rootView, id);
      if (imgService == null) {
        break missingId;
      }

      id = R.id.img_story;
      View imgStory = ViewBindings.findChildViewById(rootView, id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.img_topic;
      View imgTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgTopic == null) {
        break missingId;
      }

      id = R.id.tv_knowledge;
      View tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = R.id.tv_service;
      View tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_story;
      View tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      View tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The numbered series are checked in ascending order. For example, if view_bottom2 and
      // view_bottom3 are both absent, the exception names view_bottom2.
      id = R.id.view_bottom1;
      View viewBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom1 == null) {
        break missingId;
      }

      id = R.id.view_bottom2;
      View viewBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom2 == null) {
        break missingId;
      }

      id = R.id.view_bottom3;
      View viewBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom3 == null) {
        break missingId;
      }

      id = R.id.view_bottom4;
      View viewBottom4 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom4 == null) {
        break missingId;
      }

      id = R.id.view_new1;
      View viewNew1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNew1 == null) {
        break missingId;
      }

      id = R.id.view_new2;
      View viewNew2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNew2 == null) {
        break missingId;
      }

      id = R.id.view_new3;
      View viewNew3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNew3 == null) {
        break missingId;
      }

      id = R.id.view_new4;
      View viewNew4 = ViewBindings.findChildViewById(rootView, id);
      if (viewNew4 == null) {
        break missingId;
      }

      id = R.id.view_tab1;
      View viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.view_tab2;
      View viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      id = R.id.view_tab3;
      View viewTab3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab3 == null) {
        break missingId;
      }

      id = R.id.view_tab4;
      View viewTab4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab4 == null) {
        break missingId;
      }

      id = R.id.view_tab5;
      View viewTab5 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab5 == null) {
        break missingId;
      }

      id = R.id.view_tab6;
      View viewTab6 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab6 == null) {
        break missingId;
      }

      id = R.id.view_tab7;
      View viewTab7 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab7 == null) {
        break missingId;
      }

      id = R.id.view_top1;
      View viewTop1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop1 == null) {
        break missingId;
      }

      id = R.id.view_top2;
      View viewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop2 == null) {
        break missingId;
      }

      id = R.id.view_top3;
      View viewTop3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop3 == null) {
        break missingId;
      }

      id = R.id.view_top4;
      View viewTop4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class throws
      // ClassCastException, and only after all twenty-eight lookups have succeeded.
      return new HomeSkeletonBinding((ConstraintLayout) rootView, imgBanner, imgKnowledge,
          imgService, imgStory, imgTopic, tvKnowledge, tvService, tvStory, tvTopic, viewBottom1,
          viewBottom2, viewBottom3, viewBottom4, viewNew1, viewNew2, viewNew3, viewNew4, viewTab1,
          viewTab2, viewTab3, viewTab4, viewTab5, viewTab6, viewTab7, viewTop1, viewTop2, viewTop3,
          viewTop4);
    }
    // Example: if view_tab5 is the first view not found, the block exits with id equal to
    // R.id.view_tab5, and its full resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
