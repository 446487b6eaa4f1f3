/*
 * Gives typed access to the feedback screen's twenty-three child views under a LinearLayout root.
 * inflate creates the tree from R.layout.activity_feedback and passes it to bind. bind looks up
 * each child ID in a fixed order, stops at the first one not found, and throws with that ID's
 * resource name; only when all are found does it call the private constructor. The resulting
 * fields are final, so a binding keeps referring to the same views for its lifetime.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.checkbox.XSCheckBox;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.mine.view.XSShapeTextView;
import com.easy.abroad.view.CommonSwitchWidget;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other bindings, so
   * getRoot and the cast in bind use that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XSShapeConstraintLayout appNameLayout;

  /**
   * The four checkboxes are bound separately and nothing in this class links them, so any grouping
   * or exclusive selection among them is left to callers.
   */
  @NonNull
  public final XSCheckBox cbCheckType00;

  @NonNull
  public final XSCheckBox cbCheckType01;

  @NonNull
  public final XSCheckBox cbCheckType10;

  @NonNull
  public final XSCheckBox cbCheckType11;

  @NonNull
  public final ConstraintLayout ctlFeedbackType;

  /**
   * Typed XSTextView, unlike etDetail and etTel, which are EditText; bind assigns the found view
   * to this type, so the layout must use a compatible class under etAppName.
   */
  @NonNull
  public final XSTextView etAppName;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TextView feedbackContactChannel;

  @NonNull
  public final TextView feedbackContactChannelDesc;

  @NonNull
  public final TextView feedbackContactHint;

  @NonNull
  public final TextView feedbackContentHint;

  @NonNull
  public final TextView feedbackContentTitle;

  @NonNull
  public final TextView feedbackImageTitle;

  @NonNull
  public final TextView feedbackType;

  @NonNull
  public final TextView feedbackTypeHint;

  @NonNull
  public final LinearLayout llHlog;

  /**
   * Bound as a bare RecyclerView; this class sets no adapter or layout manager, so callers must
   * configure it before any items can show.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final XSShapeTextView selectApp;

  @NonNull
  public final CommonSwitchWidget switchHlog;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final XSTextView tvSubmit;

  /**
   * Private, so bind is the only route to an instance, and every argument has already been checked
   * non-null before this runs.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull XSShapeConstraintLayout appNameLayout, @NonNull XSCheckBox cbCheckType00,
      @NonNull XSCheckBox cbCheckType01, @NonNull XSCheckBox cbCheckType10,
      @NonNull XSCheckBox cbCheckType11, @NonNull ConstraintLayout ctlFeedbackType,
      @NonNull XSTextView etAppName, @NonNull EditText etDetail, @NonNull EditText etTel,
      @NonNull TextView feedbackContactChannel, @NonNull TextView feedbackContactChannelDesc,
      @NonNull TextView feedbackContactHint, @NonNull TextView feedbackContentHint,
      @NonNull TextView feedbackContentTitle, @NonNull TextView feedbackImageTitle,
      @NonNull TextView feedbackType, @NonNull TextView feedbackTypeHint,
      @NonNull LinearLayout llHlog, @NonNull RecyclerView recycler,
      @NonNull XSShapeTextView selectApp, @NonNull CommonSwitchWidget switchHlog,
      @NonNull TextView tvBack, @NonNull XSTextView tvSubmit) {
    this.rootView = rootView;
    this.appNameLayout = appNameLayout;
    this.cbCheckType00 = cbCheckType00;
    this.cbCheckType01 = cbCheckType01;
    this.cbCheckType10 = cbCheckType10;
    this.cbCheckType11 = cbCheckType11;
    this.ctlFeedbackType = ctlFeedbackType;
    this.etAppName = etAppName;
    this.etDetail = etDetail;
    this.etTel = etTel;
    this.feedbackContactChannel = feedbackContactChannel;
    this.feedbackContactChannelDesc = feedbackContactChannelDesc;
    this.feedbackContactHint = feedbackContactHint;
    this.feedbackContentHint = feedbackContentHint;
    this.feedbackContentTitle = feedbackContentTitle;
    this.feedbackImageTitle = feedbackImageTitle;
    this.feedbackType = feedbackType;
    this.feedbackTypeHint = feedbackTypeHint;
    this.llHlog = llHlog;
    this.recycler = recycler;
    this.selectApp = selectApp;
    this.switchHlog = switchHlog;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the LinearLayout root comes back without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so parent only shapes the layout params; addView then
    // attaches the root, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block and is reported by its resource name.
    int id;
    // Lookups follow the constructor's parameter order; the return at the end is the only exit
    // that yields a binding, so no binding is ever built with a null field.
    missingId: {
      id = R.id.appNameLayout;
      // The result type of each lookup comes from the local variable it is assigned to; if the
      // view under this ID is of another class, the assignment throws ClassCastException instead
      // of taking the missingId path.
      XSShapeConstraintLayout appNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (appNameLayout == null) {
        break missingId;
      }

      id = R.id.cb_check_type00;
      XSCheckBox cbCheckType00 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType00 == null) {
        break missingId;
      }

      id = R.id.cb_check_type01;
      XSCheckBox cbCheckType01 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType01 == null) {
        break missingId;
      }

      id = R.id.cb_check_type10;
      XSCheckBox cbCheckType10 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType10 == null) {
        break missingId;
      }

      id = R.id.cb_check_type11;
      XSCheckBox cbCheckType11 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType11 == null) {
        break missingId;
      }

      id = R.id.ctl_feedback_type;
      ConstraintLayout ctlFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (ctlFeedbackType == null) {
        break missingId;
      }

      id = R.id.etAppName;
      XSTextView etAppName = ViewBindings.findChildViewById(rootView, id);
      if (etAppName == null) {
        break missingId;
      }

      id = R.id.et_detail;
      EditText etDetail = ViewBindings.findChildViewById(rootView, id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.feedback_contact_channel;
      TextView feedbackContactChannel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactChannel == null) {
        break missingId;
      }

      id = R.id.feedback_contact_channel_desc;
      TextView feedbackContactChannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactChannelDesc == null) {
        break missingId;
      }

      id = R.id.feedback_contact_hint;
      TextView feedbackContactHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactHint == null) {
        break missingId;
      }

      id = R.id.feedback_content_hint;
      TextView feedbackContentHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentHint == null) {
        break missingId;
      }

      id = R.id.feedback_content_title;
      TextView feedbackContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentTitle == null) {
        break missingId;
      }

      id = R.id.feedback_image_title;
      TextView feedbackImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageTitle == null) {
        break missingId;
      }

      id = R.id.feedback_type;
      TextView feedbackType = ViewBindings.findChildViewById(rootView, id);
      if (feedbackType == null) {
        break missingId;
      }

      id = R.id.feedback_type_hint;
      TextView feedbackTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeHint == null) {
        break missingId;
      }

      id = R.id.ll_hlog;
      LinearLayout llHlog = ViewBindings.findChildViewById(rootView, id);
      if (llHlog == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selectApp;
      XSShapeTextView selectApp = ViewBindings.findChildViewById(rootView, id);
      if (selectApp == null) {
        break missingId;
      }

      id = R.id.switch_hlog;
      CommonSwitchWidget switchHlog = ViewBindings.findChildViewById(rootView, id);
      if (switchHlog == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      XSTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; with any other root class it
      // throws ClassCastException after all twenty-three children were found.
      return new ActivityFeedbackBinding((LinearLayout) rootView, appNameLayout, cbCheckType00,
          cbCheckType01, cbCheckType10, cbCheckType11, ctlFeedbackType, etAppName, etDetail, etTel,
          feedbackContactChannel, feedbackContactChannelDesc, feedbackContactHint,
          feedbackContentHint, feedbackContentTitle, feedbackImageTitle, feedbackType,
          feedbackTypeHint, llHlog, recycler, selectApp, switchHlog, tvBack, tvSubmit);
    }
    // Turns the failing ID into its full resource name for the message; for example, if et_tel is
    // the first absent view, later views such as recycler are never searched and the message names
    // et_tel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
