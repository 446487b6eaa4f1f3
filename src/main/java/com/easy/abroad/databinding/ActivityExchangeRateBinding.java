/*
 * Holds references into the exchange-rate layout: two number-entry fields, a custom numeric
 * keyboard, a MotionLayout, a loading view, several labels and a nested binding for the
 * network-error area. inflate produces the tree from R.layout.activity_exchange_rate and forwards
 * it to bind. bind checks twelve IDs in order, wraps the error-area view with
 * LayoutNetErrorBinding.bind, and builds the binding only once every lookup has succeeded;
 * otherwise it throws naming the first missing ID.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.common.view.XSAppLoadingView;
import com.easy.abroad.view.NumberEditTextView;
import com.easy.abroad.view.NumberKeyboardView;

public final class ActivityExchangeRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NumberEditTextView etCurrencyOne;

  @NonNull
  public final NumberEditTextView etCurrencyTwo;

  /**
   * Unlike the other fields, this holds a binding object rather than a view; bind builds it from
   * the view with ID fl_net_error, so the field name and the resource ID differ.
   */
  @NonNull
  public final LayoutNetErrorBinding netErrorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final XSAppLoadingView loadingView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final NumberKeyboardView numberKeyboard;

  @NonNull
  public final TextView tvCurrencyOne;

  @NonNull
  public final TextView tvCurrencyTwo;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvModifyTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityExchangeRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberEditTextView etCurrencyOne, @NonNull NumberEditTextView etCurrencyTwo,
      @NonNull LayoutNetErrorBinding netErrorLayout, @NonNull ImageView ivBack,
      @NonNull XSAppLoadingView loadingView, @NonNull MotionLayout motionLayout,
      @NonNull NumberKeyboardView numberKeyboard, @NonNull TextView tvCurrencyOne,
      @NonNull TextView tvCurrencyTwo, @NonNull TextView tvExchange, @NonNull TextView tvModifyTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCurrencyOne = etCurrencyOne;
    this.etCurrencyTwo = etCurrencyTwo;
    this.netErrorLayout = netErrorLayout;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.motionLayout = motionLayout;
    this.numberKeyboard = numberKeyboard;
    this.tvCurrencyOne = tvCurrencyOne;
    this.tvCurrencyTwo = tvCurrencyTwo;
    this.tvExchange = tvExchange;
    this.tvModifyTime = tvModifyTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach; the returned root has no
    // parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, letting parent contribute layout params only; the attach, if
    // requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRateBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // IDs in this layout mix naming styles, such as etCurrencyOne and et_currency_two, so each
      // lookup must use the exact constant; renaming an ID in the layout changes the R.id name
      // needed here.
      id = R.id.etCurrencyOne;
      NumberEditTextView etCurrencyOne = ViewBindings.findChildViewById(rootView, id);
      if (etCurrencyOne == null) {
        break missingId;
      }

      id = R.id.et_currency_two;
      NumberEditTextView etCurrencyTwo = ViewBindings.findChildViewById(rootView, id);
      if (etCurrencyTwo == null) {
        break missingId;
      }

      id = R.id.fl_net_error;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // Runs only after fl_net_error was found, so this call never receives null from this path;
      // an exception thrown inside it propagates straight out of bind and does not go through the
      // missing-view message below.
      LayoutNetErrorBinding netErrorLayout = LayoutNetErrorBinding.bind(flNetError);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      XSAppLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.numberKeyboard;
      NumberKeyboardView numberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numberKeyboard == null) {
        break missingId;
      }

      id = R.id.tvCurrencyOne;
      TextView tvCurrencyOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyOne == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTwo;
      TextView tvCurrencyTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTwo == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_modifyTime;
      TextView tvModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, separate from the MotionLayout
      // found among its children; a root of any other class throws ClassCastException.
      return new ActivityExchangeRateBinding((ConstraintLayout) rootView, etCurrencyOne,
          etCurrencyTwo, netErrorLayout, ivBack, loadingView, motionLayout, numberKeyboard,
          tvCurrencyOne, tvCurrencyTwo, tvExchange, tvModifyTime, tvTitle);
    }
    // Reached only by a break; for example, if loadingView and tv_title are both absent, id still
    // holds R.id.loadingView and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
