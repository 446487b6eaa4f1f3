/*
 * Binds the dialog_question_feedback layout to twenty typed fields plus its root. These cover a
 * commit button and its container, two included item layouts held as nested bindings, an input
 * field, a close icon, two RecyclerView lists with their LinearLayout containers, a
 * MaxHeightNestedScrollView and several text views. inflate inflates the layout detached, attaches
 * it by hand if asked, and passes the root to bind. bind resolves each child in a fixed order,
 * wraps the two included layouts in their own binding classes, and throws on the first missing ID,
 * so a returned instance has every field set.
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
import com.easy.abroad.view.scroll.MaxHeightNestedScrollView;

public final class DialogQuestionFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final ConstraintLayout commitLayout;

  /**
   * Binding over the view with ID btnNoLayout, built by ItemQuestionFeedbackNoBinding.bind. Its
   * inner views are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ItemQuestionFeedbackNoBinding noLayout;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View spaceView;

  /**
   * Binding over the btnYesLayout view, built the same way as noLayout but through
   * ItemQuestionFeedbackBinding.
   */
  @NonNull
  public final ItemQuestionFeedbackBinding yesLayout;

  @NonNull
  public final XSShapeConstraintLayout dialogContentLayout;

  @NonNull
  public final EditText questionInput;

  @NonNull
  public final ImageView questionCloseIcon;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout firstQuestionsLayout;

  @NonNull
  public final ConstraintLayout questionScrollLayout;

  @NonNull
  public final RecyclerView firstQuestionList;

  @NonNull
  public final RecyclerView secondQuestionList;

  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final LinearLayout secondQuestionsLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView problemText;

  @NonNull
  public final LinearLayout backgroundLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private DialogQuestionFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commitButton, @NonNull ConstraintLayout commitLayout,
      @NonNull ItemQuestionFeedbackNoBinding noLayout, @NonNull View spaceView,
      @NonNull ItemQuestionFeedbackBinding yesLayout,
      @NonNull XSShapeConstraintLayout dialogContentLayout, @NonNull EditText questionInput,
      @NonNull ImageView questionCloseIcon, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout editLayout, @NonNull LinearLayout firstQuestionsLayout,
      @NonNull ConstraintLayout questionScrollLayout, @NonNull RecyclerView firstQuestionList,
      @NonNull RecyclerView secondQuestionList, @NonNull MaxHeightNestedScrollView scrollView,
      @NonNull LinearLayout secondQuestionsLayout, @NonNull TextView subTitleText,
      @NonNull TextView dialogTitleText, @NonNull TextView problemText,
      @NonNull LinearLayout backgroundLayout) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.commitLayout = commitLayout;
    this.noLayout = noLayout;
    this.spaceView = spaceView;
    this.yesLayout = yesLayout;
    this.dialogContentLayout = dialogContentLayout;
    this.questionInput = questionInput;
    this.questionCloseIcon = questionCloseIcon;
    this.mainLayout = mainLayout;
    this.editLayout = editLayout;
    this.firstQuestionsLayout = firstQuestionsLayout;
    this.questionScrollLayout = questionScrollLayout;
    this.firstQuestionList = firstQuestionList;
    this.secondQuestionList = secondQuestionList;
    this.scrollView = scrollView;
    this.secondQuestionsLayout = secondQuestionsLayout;
    this.subTitleText = subTitleText;
    this.dialogTitleText = dialogTitleText;
    this.problemText = problemText;
    this.backgroundLayout = backgroundLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the RelativeLayout root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_question_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.btnCommit;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.btnCommitLayout;
      ConstraintLayout commitLayout = ViewBindings.findChildViewById(rootView, id);
      if (commitLayout == null) {
        break missingId;
      }

      id = R.id.btnNoLayout;
      // Typed as View because the included layout is handed to its own binding class rather than
      // stored directly.
      View noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything that call throws propagates
      // out of this method unchanged, before btnSpace and the later IDs are checked.
      ItemQuestionFeedbackNoBinding binding_noLayout = ItemQuestionFeedbackNoBinding.bind(noLayout);

      id = R.id.btnSpace;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.btnYesLayout;
      View yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }
      // Same pattern as btnNoLayout: the found view is wrapped by
      // ItemQuestionFeedbackBinding.bind, and the constructor receives the binding, not the raw
      // view.
      ItemQuestionFeedbackBinding binding_yesLayout = ItemQuestionFeedbackBinding.bind(yesLayout);

      id = R.id.dialogContentLayout;
      XSShapeConstraintLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.et_input_question;
      EditText questionInput = ViewBindings.findChildViewById(rootView, id);
      if (questionInput == null) {
        break missingId;
      }

      id = R.id.iv_question_close;
      ImageView questionCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionCloseIcon == null) {
        break missingId;
      }

      // No lookup here, because ViewBindings.findChildViewById searches only beneath the root, so
      // the root itself fills this slot. The cast throws ClassCastException if the root is not a
      // RelativeLayout, and it runs before ll_edit and the later IDs are checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.ll_edit;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout firstQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.questionScrollRoot;
      ConstraintLayout questionScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionScrollLayout == null) {
        break missingId;
      }

      id = R.id.rvFirstQuestions;
      RecyclerView firstQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (firstQuestionList == null) {
        break missingId;
      }

      id = R.id.rvSecondQuestions;
      RecyclerView secondQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestionList == null) {
        break missingId;
      }

      id = R.id.sc_view_bg_scroll;
      MaxHeightNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondQuestionsLayout;
      LinearLayout secondQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.tvDialogSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView problemText = ViewBindings.findChildViewById(rootView, id);
      if (problemText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. Argument order must match the
      // constructor's parameter list. Several neighbours share a type, such as subTitleText,
      // dialogTitleText and problemText, which are all TextView, so a swap would still compile.
      return new DialogQuestionFeedbackBinding((RelativeLayout) rootView, commitButton,
          commitLayout, binding_noLayout, spaceView, binding_yesLayout, dialogContentLayout,
          questionInput, questionCloseIcon, mainLayout, editLayout, firstQuestionsLayout,
          questionScrollLayout, firstQuestionList, secondQuestionList, scrollView,
          secondQuestionsLayout, subTitleText, dialogTitleText, problemText, backgroundLayout);
    }
    // The local String shares the label's name, which Java permits because labels live in their
    // own namespace. id names the first lookup that failed; for example, with both ll_first and
    // view_bg absent, the message cites ll_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
