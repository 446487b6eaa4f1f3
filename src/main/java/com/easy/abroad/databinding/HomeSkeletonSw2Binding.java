/*
 * Binds the home_skeleton_sw2 layout to typed fields. Either inflate method loads the layout and
 * passes its root to bind. bind looks up 33 child views by id under that root, then stores them
 * with the root in a new instance's final fields. Nothing is shared between instances, and no
 * lookups happen after construction, so each field keeps the view found at bind time. If any id is
 * absent, bind throws before any object is built.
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

/**
 * Only bind reaches the private constructor, so every instance starts with all 34 fields filled in
 * one step and none can be reassigned later.
 */
public final class HomeSkeletonSw2Binding implements ViewBinding {
  /**
   * The same object that getRoot returns; it is typed ConstraintLayout because bind casts the root
   * to that class before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every child field is typed as plain View, so code that needs a subclass method must cast it
   * first; each holds the exact object bind found in the tree.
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

  /**
   * viewBottom1 to viewBottom6 form a numbered run of six, like the viewNew, viewTab and viewTop
   * runs below, and bind requires every member of each run to exist.
   */
  @NonNull
  public final View viewBottom1;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewBottom3;

  @NonNull
  public final View viewBottom4;

  @NonNull
  public final View viewBottom5;

  @NonNull
  public final View viewBottom6;

  @NonNull
  public final View viewNew1;

  @NonNull
  public final View viewNew2;

  @NonNull
  public final View viewNew3;

  @NonNull
  public final View viewNew4;

  @NonNull
  public final View viewNew5;

  @NonNull
  public final View viewNew6;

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
  public final View viewTop1;

  @NonNull
  public final View viewTop2;

  @NonNull
  public final View viewTop3;

  @NonNull
  public final View viewTop4;

  @NonNull
  public final View viewTop5;

  @NonNull
  public final View viewTop6;

  /**
   * The parameters are positional and all View, so their order must match the field assignments
   * and the call in bind; a swapped pair would still compile and quietly mix up two fields.
   */
  private HomeSkeletonSw2Binding(@NonNull ConstraintLayout rootView, @NonNull View imgBanner,
      @NonNull View imgKnowledge, @NonNull View imgService, @NonNull View imgStory,
      @NonNull View imgTopic, @NonNull View tvKnowledge, @NonNull View tvService,
      @NonNull View tvStory, @NonNull View tvTopic, @NonNull View viewBottom1,
      @NonNull View viewBottom2, @NonNull View viewBottom3, @NonNull View viewBottom4,
      @NonNull View viewBottom5, @NonNull View viewBottom6, @NonNull View viewNew1,
      @NonNull View viewNew2, @NonNull View viewNew3, @NonNull View viewNew4,
      @NonNull View viewNew5, @NonNull View viewNew6, @NonNull View viewTab1,
      @NonNull View viewTab2, @NonNull View viewTab3, @NonNull View viewTab4,
      @NonNull View viewTab5, @NonNull View viewTab6, @NonNull View viewTop1,
      @NonNull View viewTop2, @NonNull View viewTop3, @NonNull View viewTop4,
      @NonNull View viewTop5, @NonNull View viewTop6) {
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
    this.viewBottom5 = viewBottom5;
    this.viewBottom6 = viewBottom6;
    this.viewNew1 = viewNew1;
    this.viewNew2 = viewNew2;
    this.viewNew3 = viewNew3;
    this.viewNew4 = viewNew4;
    this.viewNew5 = viewNew5;
    this.viewNew6 = viewNew6;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
    this.viewTab4 = viewTab4;
    this.viewTab5 = viewTab5;
    this.viewTab6 = viewTab6;
    this.viewTop1 = viewTop1;
    this.viewTop2 = viewTop2;
    this.viewTop3 = viewTop3;
    this.viewTop4 = viewTop4;
    this.viewTop5 = viewTop5;
    this.viewTop6 = viewTop6;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout so callers can use the root's
   * layout API without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a container, so prefer the
   * three-argument form when the root will sit inside a known ViewGroup.
   */
  @NonNull
  public static HomeSkeletonSw2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSkeletonSw2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the actual insertion to the next step.
    View root = inflater.inflate(R.layout.home_skeleton_sw2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; the root is added before bind runs, so a failure in bind still leaves it in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException if any of the 33 ids is missing under rootView, and with
   * ClassCastException at construction if the root is not a ConstraintLayout.
   */
  @NonNull
  public static HomeSkeletonSw2Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labeled block is the single failure exit: each null check breaks to the code after it,
    // and only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.img_banner;
      // findChildViewById searches beneath rootView, so each required view must be a descendant of
      // the root, not the root itself.
      View imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // Checks run in declaration order, so the first absent id wins: if img_banner is found but
      // img_knowledge is not, the error names img_knowledge even when later views are also
      // missing.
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

      id = R.id.view_bottom5;
      View viewBottom5 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom5 == null) {
        break missingId;
      }

      id = R.id.view_bottom6;
      View viewBottom6 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom6 == null) {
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

      id = R.id.view_new5;
      View viewNew5 = ViewBindings.findChildViewById(rootView, id);
      if (viewNew5 == null) {
        break missingId;
      }

      id = R.id.view_new6;
      View viewNew6 = ViewBindings.findChildViewById(rootView, id);
      if (viewNew6 == null) {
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

      id = R.id.view_top5;
      View viewTop5 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop5 == null) {
        break missingId;
      }

      id = R.id.view_top6;
      View viewTop6 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop6 == null) {
        break missingId;
      }

      // The cast ties this class to a layout whose root element is a ConstraintLayout.
      return new HomeSkeletonSw2Binding((ConstraintLayout) rootView, imgBanner, imgKnowledge,
          imgService, imgStory, imgTopic, tvKnowledge, tvService, tvStory, tvTopic, viewBottom1,
          viewBottom2, viewBottom3, viewBottom4, viewBottom5, viewBottom6, viewNew1, viewNew2,
          viewNew3, viewNew4, viewNew5, viewNew6, viewTab1, viewTab2, viewTab3, viewTab4, viewTab5,
          viewTab6, viewTop1, viewTop2, viewTop3, viewTop4, viewTop5, viewTop6);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // the local may share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding; this exception means the layout and this class
    // disagree on which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
