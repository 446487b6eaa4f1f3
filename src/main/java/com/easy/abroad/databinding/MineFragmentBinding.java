/*
 * Holds typed references to the 33 required child views of the mine_fragment layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind. bind looks each id up under the root in a
 * fixed order, throws on the first one absent, and otherwise hands every view to the private
 * constructor in one positional call. Every field is final and set once, so after bind returns
 * none is null. The view under each id must be of the declared class or a subclass, or the
 * assignment in bind throws ClassCastException.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.mine.view.XSShapeLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's root must be a LinearLayout; getRoot
   * returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the id cl_user_app_manager. Here and for several other fields the id is snake_case
   * while the field is camelCase, so search the layout XML by id name, not by field name.
   */
  @NonNull
  public final XSShapeConstraintLayout clUserAppManager;

  @NonNull
  public final XSShapeConstraintLayout clUserMenu;

  @NonNull
  public final XSShapeConstraintLayout commonUseCard;

  @NonNull
  public final TextView commonUseCardTitle;

  @NonNull
  public final ImageView imageEditUserinfo;

  @NonNull
  public final ImageView imageFeedbackUnread;

  /**
   * An ImageFilterView rather than a plain ImageView, found by id image_head; changing its tag in
   * the layout to another image class makes the cast in bind fail.
   */
  @NonNull
  public final ImageFilterView imageHead;

  @NonNull
  public final ImageView imageUpdateUnread;

  @NonNull
  public final LinearLayout installManageLayout;

  /**
   * The three wait-app images are separate required views with ids iv_wait_app1, iv_wait_app2 and
   * iv_wait_app3. Removing any one from the layout makes bind throw, even if the other two remain.
   */
  @NonNull
  public final ShapeableImageView ivWaitApp1;

  @NonNull
  public final ShapeableImageView ivWaitApp2;

  @NonNull
  public final ShapeableImageView ivWaitApp3;

  @NonNull
  public final FrameLayout layoutAbout;

  @NonNull
  public final FrameLayout layoutAppProblem;

  @NonNull
  public final FrameLayout layoutFeedback;

  /**
   * Unlike the neighbouring FrameLayout rows, this one is an XSShapeConstraintLayout, and the
   * assignment in bind casts to that class.
   */
  @NonNull
  public final XSShapeConstraintLayout layoutLoginOut;

  @NonNull
  public final FrameLayout layoutQuestionnaire;

  @NonNull
  public final FrameLayout layoutSetting;

  @NonNull
  public final NestedScrollView menuCardScrollView;

  @NonNull
  public final LinearLayout myFavoriteLayout;

  @NonNull
  public final XSShapeLinearLayout secondMenuCard;

  /**
   * Declared as plain View, so any view class under the id statusBarView satisfies bind; only its
   * presence is required.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAppProblem;

  @NonNull
  public final TextView tvClickTips;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuestionnaire;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvWaitUpdate;

  @NonNull
  public final LinearLayout uninstallManageLayout;

  @NonNull
  public final XSShapeConstraintLayout userProfileLayout;

  /**
   * Takes all 34 views positionally. Many neighbouring parameters share a type, such as the nine
   * TextViews from tvAbout to tvWaitUpdate. Swapping two of those arguments in the call in bind
   * would still compile but would attach each field to the wrong view.
   */
  private MineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull XSShapeConstraintLayout clUserAppManager,
      @NonNull XSShapeConstraintLayout clUserMenu,
      @NonNull XSShapeConstraintLayout commonUseCard,
      @NonNull TextView commonUseCardTitle,
      @NonNull ImageView imageEditUserinfo,
      @NonNull ImageView imageFeedbackUnread,
      @NonNull ImageFilterView imageHead,
      @NonNull ImageView imageUpdateUnread,
      @NonNull LinearLayout installManageLayout,
      @NonNull ShapeableImageView ivWaitApp1,
      @NonNull ShapeableImageView ivWaitApp2,
      @NonNull ShapeableImageView ivWaitApp3,
      @NonNull FrameLayout layoutAbout,
      @NonNull FrameLayout layoutAppProblem,
      @NonNull FrameLayout layoutFeedback,
      @NonNull XSShapeConstraintLayout layoutLoginOut,
      @NonNull FrameLayout layoutQuestionnaire,
      @NonNull FrameLayout layoutSetting,
      @NonNull NestedScrollView menuCardScrollView,
      @NonNull LinearLayout myFavoriteLayout,
      @NonNull XSShapeLinearLayout secondMenuCard,
      @NonNull View statusBarView,
      @NonNull TextView tvAbout,
      @NonNull TextView tvAppProblem,
      @NonNull TextView tvClickTips,
      @NonNull TextView tvFeedback,
      @NonNull TextView tvLogout,
      @NonNull TextView tvName,
      @NonNull TextView tvQuestionnaire,
      @NonNull TextView tvSetting,
      @NonNull TextView tvWaitUpdate,
      @NonNull LinearLayout uninstallManageLayout,
      @NonNull XSShapeConstraintLayout userProfileLayout) {
    // Plain field assignments only: no view is configured here, so building the binding changes
    // nothing in the layout.
    this.rootView = rootView;
    this.clUserAppManager = clUserAppManager;
    this.clUserMenu = clUserMenu;
    this.commonUseCard = commonUseCard;
    this.commonUseCardTitle = commonUseCardTitle;
    this.imageEditUserinfo = imageEditUserinfo;
    this.imageFeedbackUnread = imageFeedbackUnread;
    this.imageHead = imageHead;
    this.imageUpdateUnread = imageUpdateUnread;
    this.installManageLayout = installManageLayout;
    this.ivWaitApp1 = ivWaitApp1;
    this.ivWaitApp2 = ivWaitApp2;
    this.ivWaitApp3 = ivWaitApp3;
    this.layoutAbout = layoutAbout;
    this.layoutAppProblem = layoutAppProblem;
    this.layoutFeedback = layoutFeedback;
    this.layoutLoginOut = layoutLoginOut;
    this.layoutQuestionnaire = layoutQuestionnaire;
    this.layoutSetting = layoutSetting;
    this.menuCardScrollView = menuCardScrollView;
    this.myFavoriteLayout = myFavoriteLayout;
    this.secondMenuCard = secondMenuCard;
    this.statusBarView = statusBarView;
    this.tvAbout = tvAbout;
    this.tvAppProblem = tvAppProblem;
    this.tvClickTips = tvClickTips;
    this.tvFeedback = tvFeedback;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvQuestionnaire = tvQuestionnaire;
    this.tvSetting = tvSetting;
    this.tvWaitUpdate = tvWaitUpdate;
    this.uninstallManageLayout = uninstallManageLayout;
    this.userProfileLayout = userProfileLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, typed as LinearLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned detached, with
    // no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can derive layout params. The addView below does
    // the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores id before its lookup, so when a break leaves the block, id still names the
    // view that was null. With imageHead and tvName both absent, image_head is looked up first and
    // is the id reported.
    missingId: {
      id = R.id.cl_user_app_manager;
      XSShapeConstraintLayout clUserAppManager = ViewBindings.findChildViewById(rootView, id);
      if (clUserAppManager == null) {
        break missingId;
      }

      id = R.id.cl_user_menu;
      XSShapeConstraintLayout clUserMenu = ViewBindings.findChildViewById(rootView, id);
      if (clUserMenu == null) {
        break missingId;
      }

      id = R.id.commonUseCard;
      XSShapeConstraintLayout commonUseCard = ViewBindings.findChildViewById(rootView, id);
      if (commonUseCard == null) {
        break missingId;
      }

      id = R.id.commonUseCardTitle;
      TextView commonUseCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonUseCardTitle == null) {
        break missingId;
      }

      // The id image_edit_userinfo fills the field imageEditUserinfo. Ids here mix snake_case and
      // camelCase, and each R.id constant must match the layout's spelling exactly.
      id = R.id.image_edit_userinfo;
      ImageView imageEditUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (imageEditUserinfo == null) {
        break missingId;
      }

      id = R.id.imageFeedbackUnread;
      ImageView imageFeedbackUnread = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedbackUnread == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageFilterView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.image_update_unread;
      ImageView imageUpdateUnread = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateUnread == null) {
        break missingId;
      }

      id = R.id.installManageLayout;
      LinearLayout installManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (installManageLayout == null) {
        break missingId;
      }

      id = R.id.iv_wait_app1;
      ShapeableImageView ivWaitApp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitApp1 == null) {
        break missingId;
      }

      id = R.id.iv_wait_app2;
      ShapeableImageView ivWaitApp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitApp2 == null) {
        break missingId;
      }

      id = R.id.iv_wait_app3;
      ShapeableImageView ivWaitApp3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitApp3 == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      FrameLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAppProblem;
      FrameLayout layoutAppProblem = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppProblem == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      FrameLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLoginOut;
      XSShapeConstraintLayout layoutLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginOut == null) {
        break missingId;
      }

      id = R.id.layoutQuestionnaire;
      FrameLayout layoutQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionnaire == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      FrameLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      // Must be a NestedScrollView or a subclass. A plain ScrollView under this id would fail the
      // cast, since ScrollView is not in that class chain.
      id = R.id.menuCardScrollView;
      NestedScrollView menuCardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (menuCardScrollView == null) {
        break missingId;
      }

      id = R.id.myFavoriteLayout;
      LinearLayout myFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteLayout == null) {
        break missingId;
      }

      // The only XSShapeLinearLayout here, while the other shape containers are
      // XSShapeConstraintLayout, so the two custom classes cannot be swapped in the layout.
      id = R.id.secondMenuCard;
      XSShapeLinearLayout secondMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (secondMenuCard == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAppProblem;
      TextView tvAppProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvAppProblem == null) {
        break missingId;
      }

      id = R.id.tv_click_tips;
      TextView tvClickTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTips == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuestionnaire;
      TextView tvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionnaire == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_wait_update;
      TextView tvWaitUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitUpdate == null) {
        break missingId;
      }

      id = R.id.uninstallManageLayout;
      LinearLayout uninstallManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (uninstallManageLayout == null) {
        break missingId;
      }

      // Last lookup; a failure here means every earlier view was found.
      id = R.id.userProfileLayout;
      XSShapeConstraintLayout userProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLayout == null) {
        break missingId;
      }

      // Reached only after all 33 lookups returned non-null. The argument order here must follow
      // the constructor's parameter order exactly.
      return new MineFragmentBinding((LinearLayout) rootView, clUserAppManager, clUserMenu,
          commonUseCard, commonUseCardTitle, imageEditUserinfo, imageFeedbackUnread, imageHead,
          imageUpdateUnread, installManageLayout, ivWaitApp1, ivWaitApp2, ivWaitApp3, layoutAbout,
          layoutAppProblem, layoutFeedback, layoutLoginOut, layoutQuestionnaire, layoutSetting,
          menuCardScrollView, myFavoriteLayout, secondMenuCard, statusBarView, tvAbout, tvAppProblem,
          tvClickTips, tvFeedback, tvLogout, tvName, tvQuestionnaire, tvSetting, tvWaitUpdate,
          uninstallManageLayout, userProfileLayout);
    }
    // Reached only through a break. The numeric id becomes its resource name in package:type/entry
    // form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
