/*
 * Turns the popup_question_feedback_third layout into an object whose final fields hold each named
 * view of the inflated tree, typed by that view's class. Callers either use one of the two inflate
 * overloads, which build the tree and then delegate to bind, or call bind directly on a tree they
 * already hold. bind looks up every required id beneath the root in a fixed order and reaches the
 * private constructor only when all of them were found. The first absent id ends the search and
 * raises a NullPointerException naming that id. Once built, the binding holds plain references and
 * does no further lookups.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.mine.view.XSShapeTextView;
import com.easy.abroad.view.scroll.MaxHeightNestedScrollView;

public final class PopupQuestionFeedbackThirdBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object as rootContainer.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XSShapeTextView btnCommit;

  @NonNull
  public final ConstraintLayout btnCommitLayout;

  @NonNull
  public final XSShapeConstraintLayout dialogContentLayout;

  @NonNull
  public final EditText etInputQuestion;

  @NonNull
  public final LinearLayout itemBad;

  @NonNull
  public final LinearLayout itemGood;

  @NonNull
  public final LinearLayout itemNormal;

  @NonNull
  public final ImageView ivIconBad;

  @NonNull
  public final ImageView ivIconGood;

  @NonNull
  public final ImageView ivIconNormal;

  @NonNull
  public final ImageView ivQuestionClose;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always references the
   * same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ConstraintLayout questionScrollRoot;

  @NonNull
  public final RecyclerView rvFirstQuestions;

  /**
   * Custom scroll container from the app's own view package, found under the id sc_view_bg_scroll.
   */
  @NonNull
  public final MaxHeightNestedScrollView scViewBgScroll;

  @NonNull
  public final TextView tvDialogSubTitle;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvInputSize;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvTextBat;

  @NonNull
  public final TextView tvTextGood;

  @NonNull
  public final TextView tvTextNormal;

  @NonNull
  public final LinearLayout viewBg;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor just stores the references.
   */
  private PopupQuestionFeedbackThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull XSShapeTextView btnCommit, @NonNull ConstraintLayout btnCommitLayout,
      @NonNull XSShapeConstraintLayout dialogContentLayout, @NonNull EditText etInputQuestion,
      @NonNull LinearLayout itemBad, @NonNull LinearLayout itemGood,
      @NonNull LinearLayout itemNormal, @NonNull ImageView ivIconBad, @NonNull ImageView ivIconGood,
      @NonNull ImageView ivIconNormal, @NonNull ImageView ivQuestionClose,
      @NonNull RelativeLayout rootContainer, @NonNull ConstraintLayout llEdit,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llOptions,
      @NonNull ConstraintLayout questionScrollRoot, @NonNull RecyclerView rvFirstQuestions,
      @NonNull MaxHeightNestedScrollView scViewBgScroll, @NonNull TextView tvDialogSubTitle,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvInputSize, @NonNull TextView tvProblem,
      @NonNull TextView tvTextBat, @NonNull TextView tvTextGood, @NonNull TextView tvTextNormal,
      @NonNull LinearLayout viewBg) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnCommitLayout = btnCommitLayout;
    this.dialogContentLayout = dialogContentLayout;
    this.etInputQuestion = etInputQuestion;
    this.itemBad = itemBad;
    this.itemGood = itemGood;
    this.itemNormal = itemNormal;
    this.ivIconBad = ivIconBad;
    this.ivIconGood = ivIconGood;
    this.ivIconNormal = ivIconNormal;
    this.ivQuestionClose = ivQuestionClose;
    this.rootContainer = rootContainer;
    this.llEdit = llEdit;
    this.llFirst = llFirst;
    this.llOptions = llOptions;
    this.questionScrollRoot = questionScrollRoot;
    this.rvFirstQuestions = rvFirstQuestions;
    this.scViewBgScroll = scViewBgScroll;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvInputSize = tvInputSize;
    this.tvProblem = tvProblem;
    this.tvTextBat = tvTextBat;
    this.tvTextGood = tvTextGood;
    this.tvTextNormal = tvTextNormal;
    this.viewBg = viewBg;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the tree gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static PopupQuestionFeedbackThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuestionFeedbackThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets matching layout params; attaching
    // is always left false here and done separately below.
    View root = inflater.inflate(R.layout.popup_question_feedback_third, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is bound exactly as a caller-supplied tree would be, so both paths
    // share the same missing-view check.
    return bind(root);
  }

  /**
   * Works on a view tree inflated from this layout; the root must be a RelativeLayout, otherwise
   * the casts below throw ClassCastException after all lookups succeed.
   */
  @NonNull
  public static PopupQuestionFeedbackThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // skipping the constructor and falling through to the error at the end. For example, if
    // itemGood is absent, the break happens with id set to R.id.itemGood, and the lookups after it
    // never run.
    missingId: {
      id = R.id.btnCommit;
      // findChildViewById searches the root's descendants and returns null when the id is not
      // present; its generic result is assigned to the declared type without an explicit cast.
      XSShapeTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnCommitLayout;
      ConstraintLayout btnCommitLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitLayout == null) {
        break missingId;
      }

      id = R.id.dialogContentLayout;
      XSShapeConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.et_input_question;
      EditText etInputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etInputQuestion == null) {
        break missingId;
      }

      id = R.id.itemBad;
      LinearLayout itemBad = ViewBindings.findChildViewById(rootView, id);
      if (itemBad == null) {
        break missingId;
      }

      id = R.id.itemGood;
      LinearLayout itemGood = ViewBindings.findChildViewById(rootView, id);
      if (itemGood == null) {
        break missingId;
      }

      id = R.id.itemNormal;
      LinearLayout itemNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemNormal == null) {
        break missingId;
      }

      id = R.id.ivIcon_bad;
      ImageView ivIconBad = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBad == null) {
        break missingId;
      }

      id = R.id.ivIcon_good;
      ImageView ivIconGood = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGood == null) {
        break missingId;
      }

      id = R.id.ivIcon_normal;
      ImageView ivIconNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNormal == null) {
        break missingId;
      }

      id = R.id.iv_question_close;
      ImageView ivQuestionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionClose == null) {
        break missingId;
      }

      // The root needs no lookup, so this step sets no id and cannot break out of the block.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.ll_edit;
      ConstraintLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.questionScrollRoot;
      ConstraintLayout questionScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (questionScrollRoot == null) {
        break missingId;
      }

      id = R.id.rvFirstQuestions;
      RecyclerView rvFirstQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstQuestions == null) {
        break missingId;
      }

      id = R.id.sc_view_bg_scroll;
      MaxHeightNestedScrollView scViewBgScroll = ViewBindings.findChildViewById(rootView, id);
      if (scViewBgScroll == null) {
        break missingId;
      }

      id = R.id.tvDialogSubTitle;
      TextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_inputSize;
      TextView tvInputSize = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSize == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tvText_bat;
      TextView tvTextBat = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBat == null) {
        break missingId;
      }

      id = R.id.tvText_good;
      TextView tvTextGood = ViewBindings.findChildViewById(rootView, id);
      if (tvTextGood == null) {
        break missingId;
      }

      id = R.id.tvText_normal;
      TextView tvTextNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNormal == null) {
        break missingId;
      }

      id = R.id.view_bg;
      LinearLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view, which is what makes the @NonNull
      // fields hold.
      return new PopupQuestionFeedbackThirdBinding((RelativeLayout) rootView, btnCommit,
          btnCommitLayout, dialogContentLayout, etInputQuestion, itemBad, itemGood, itemNormal,
          ivIconBad, ivIconGood, ivIconNormal, ivQuestionClose, rootContainer, llEdit, llFirst,
          llOptions, questionScrollRoot, rvFirstQuestions, scViewBgScroll, tvDialogSubTitle,
          tvDialogTitle, tvInputSize, tvProblem, tvTextBat, tvTextGood, tvTextNormal, viewBg);
    }
    // Reached only via a break; getResourceName turns the stored numeric id into its full resource
    // name, in the form package:id/itemGood, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
