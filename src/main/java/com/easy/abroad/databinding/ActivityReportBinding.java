/*
 * Binds the activity_report layout, whose root is a LinearLayout. inflate builds the tree and
 * calls bind, which checks twenty-two required children in a fixed order and, only if all are
 * present, builds an instance that exposes them as final fields. Fifteen of those children are
 * XSCheckBox views named cbCheckType00 through cbCheckType42: three for each leading digit 0 to 4,
 * with trailing digits 0 to 2. The rest are a ConstraintLayout, two EditText fields, a TextView
 * hint, a RecyclerView, a back TextView and an XSTextView. Nothing here reads or changes the
 * views; they are only looked up and held.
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

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Root of the layout, typed LinearLayout because bind casts the given root to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each of the fifteen cbCheckType fields comes from the R.id.cb_check_type id with the same
   * two-digit suffix; for example, cbCheckType31 comes from R.id.cb_check_type31.
   */
  @NonNull
  public final XSCheckBox cbCheckType00;

  @NonNull
  public final XSCheckBox cbCheckType01;

  @NonNull
  public final XSCheckBox cbCheckType02;

  @NonNull
  public final XSCheckBox cbCheckType10;

  @NonNull
  public final XSCheckBox cbCheckType11;

  @NonNull
  public final XSCheckBox cbCheckType12;

  @NonNull
  public final XSCheckBox cbCheckType20;

  @NonNull
  public final XSCheckBox cbCheckType21;

  @NonNull
  public final XSCheckBox cbCheckType22;

  @NonNull
  public final XSCheckBox cbCheckType30;

  @NonNull
  public final XSCheckBox cbCheckType31;

  @NonNull
  public final XSCheckBox cbCheckType32;

  @NonNull
  public final XSCheckBox cbCheckType40;

  @NonNull
  public final XSCheckBox cbCheckType41;

  @NonNull
  public final XSCheckBox cbCheckType42;

  /**
   * Found under R.id.ctl_feedback_type; its declared type must match the layout's view, since the
   * lookup casts to this type.
   */
  @NonNull
  public final ConstraintLayout ctlFeedbackType;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TextView feedbackTypeHint;

  /**
   * Required like the other children; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final XSTextView tvSubmit;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a view. Arguments arrive in the same order as the fields are declared.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull XSCheckBox cbCheckType00,
      @NonNull XSCheckBox cbCheckType01, @NonNull XSCheckBox cbCheckType02,
      @NonNull XSCheckBox cbCheckType10, @NonNull XSCheckBox cbCheckType11,
      @NonNull XSCheckBox cbCheckType12, @NonNull XSCheckBox cbCheckType20,
      @NonNull XSCheckBox cbCheckType21, @NonNull XSCheckBox cbCheckType22,
      @NonNull XSCheckBox cbCheckType30, @NonNull XSCheckBox cbCheckType31,
      @NonNull XSCheckBox cbCheckType32, @NonNull XSCheckBox cbCheckType40,
      @NonNull XSCheckBox cbCheckType41, @NonNull XSCheckBox cbCheckType42,
      @NonNull ConstraintLayout ctlFeedbackType, @NonNull EditText etDetail,
      @NonNull EditText etTel, @NonNull TextView feedbackTypeHint, @NonNull RecyclerView recycler,
      @NonNull TextView tvBack, @NonNull XSTextView tvSubmit) {
    this.rootView = rootView;
    this.cbCheckType00 = cbCheckType00;
    this.cbCheckType01 = cbCheckType01;
    this.cbCheckType02 = cbCheckType02;
    this.cbCheckType10 = cbCheckType10;
    this.cbCheckType11 = cbCheckType11;
    this.cbCheckType12 = cbCheckType12;
    this.cbCheckType20 = cbCheckType20;
    this.cbCheckType21 = cbCheckType21;
    this.cbCheckType22 = cbCheckType22;
    this.cbCheckType30 = cbCheckType30;
    this.cbCheckType31 = cbCheckType31;
    this.cbCheckType32 = cbCheckType32;
    this.cbCheckType40 = cbCheckType40;
    this.cbCheckType41 = cbCheckType41;
    this.cbCheckType42 = cbCheckType42;
    this.ctlFeedbackType = ctlFeedbackType;
    this.etDetail = etDetail;
    this.etTel = etTel;
    this.feedbackTypeHint = feedbackTypeHint;
    this.recycler = recycler;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching happens through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, past the constructor call, to the throw, with id
    // left at the failing lookup. Order decides only which error is reported: if both R.id.et_tel
    // and R.id.recycler are missing, the et_tel check runs first, so the message names et_tel.
    missingId: {
      // Each step stores the id first, then searches the children of rootView. findChildViewById
      // returns null when no child view carries that id, which triggers the break.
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

      id = R.id.cb_check_type02;
      XSCheckBox cbCheckType02 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType02 == null) {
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

      id = R.id.cb_check_type12;
      XSCheckBox cbCheckType12 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType12 == null) {
        break missingId;
      }

      id = R.id.cb_check_type20;
      XSCheckBox cbCheckType20 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType20 == null) {
        break missingId;
      }

      id = R.id.cb_check_type21;
      XSCheckBox cbCheckType21 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType21 == null) {
        break missingId;
      }

      id = R.id.cb_check_type22;
      XSCheckBox cbCheckType22 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType22 == null) {
        break missingId;
      }

      id = R.id.cb_check_type30;
      XSCheckBox cbCheckType30 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType30 == null) {
        break missingId;
      }

      id = R.id.cb_check_type31;
      XSCheckBox cbCheckType31 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType31 == null) {
        break missingId;
      }

      id = R.id.cb_check_type32;
      XSCheckBox cbCheckType32 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType32 == null) {
        break missingId;
      }

      id = R.id.cb_check_type40;
      XSCheckBox cbCheckType40 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType40 == null) {
        break missingId;
      }

      id = R.id.cb_check_type41;
      XSCheckBox cbCheckType41 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType41 == null) {
        break missingId;
      }

      id = R.id.cb_check_type42;
      XSCheckBox cbCheckType42 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckType42 == null) {
        break missingId;
      }

      // This container is a ConstraintLayout although the root is a LinearLayout; the generic
      // lookup casts to the declared type of the local.
      id = R.id.ctl_feedback_type;
      ConstraintLayout ctlFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (ctlFeedbackType == null) {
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

      id = R.id.feedback_type_hint;
      TextView feedbackTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeHint == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Last required view; its id is written in camel case, unlike the snake_case ids above, and
      // the layout must use that exact name.
      id = R.id.tvSubmit;
      XSTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, cbCheckType00, cbCheckType01,
          cbCheckType02, cbCheckType10, cbCheckType11, cbCheckType12, cbCheckType20, cbCheckType21,
          cbCheckType22, cbCheckType30, cbCheckType31, cbCheckType32, cbCheckType40, cbCheckType41,
          cbCheckType42, ctlFeedbackType, etDetail, etTel, feedbackTypeHint, recycler, tvBack,
          tvSubmit);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped the lookups,
    // and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
