/*
 * Binds the fragment_update_tel_step2 layout's root LinearLayout and eight children to final
 * fields. The inflate overloads build the tree and hand its root to bind. bind resolves each id in
 * a fixed order and builds the binding only if none is missing. Otherwise it throws, naming the
 * first absent id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * An instance exists only once bind has found every view, so none of its fields is ever null.
 */
public final class FragmentUpdateTelStep2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvCnCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  /**
   * Declared as a plain View, so any widget type under v_tel_bg satisfies the lookup; only a
   * missing id fails. The same holds for vTelSplit.
   */
  @NonNull
  public final View vTelBg;

  @NonNull
  public final View vTelSplit;

  /**
   * Private, so every instance comes through bind and its null checks.
   */
  private FragmentUpdateTelStep2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etTel, @NonNull TextView ivBack, @NonNull TextView text,
      @NonNull TextView tvCnCode, @NonNull TextView tvSubmit, @NonNull TextView tvTips,
      @NonNull View vTelBg, @NonNull View vTelSplit) {
    this.rootView = rootView;
    this.etTel = etTel;
    this.ivBack = ivBack;
    this.text = text;
    this.tvCnCode = tvCnCode;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.vTelBg = vTelBg;
    this.vTelSplit = vTelSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateTelStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateTelStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned and bound. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_update_tel_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateTelStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any lookup skips the return and leaves id at the failed lookup for the message
    // below.
    missingId: {
      // Checked first: if et_tel and v_tel_split are both absent, only et_tel is reported.
      id = R.id.et_tel;
      AppCompatEditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_cn_code;
      TextView tvCnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_tel_bg;
      View vTelBg = ViewBindings.findChildViewById(rootView, id);
      if (vTelBg == null) {
        break missingId;
      }

      id = R.id.v_tel_split;
      View vTelSplit = ViewBindings.findChildViewById(rootView, id);
      if (vTelSplit == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentUpdateTelStep2Binding((LinearLayout) rootView, etTel, ivBack, text,
          tvCnCode, tvSubmit, tvTips, vTelBg, vTelSplit);
    }
    // Converts the failing numeric id to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
