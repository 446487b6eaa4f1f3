/*
 * Wraps the popup_hmstips layout so callers reach its icon and six text views through typed final
 * fields instead of repeated id lookups. Both inflate methods build the view tree and hand its
 * root to bind. bind looks up each child and fails on the first one that is absent. Otherwise it
 * builds a holder whose getRoot returns the ConstraintLayout root.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupHmstipsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a layout whose
   * root is another type fails with ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView tvHmsContext;

  @NonNull
  public final TextView tvHmsName;

  @NonNull
  public final TextView tvKillapp;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private PopupHmstipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView tvHmsContext, @NonNull TextView tvHmsName, @NonNull TextView tvKillapp,
      @NonNull TextView tvOk, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.tvHmsContext = tvHmsContext;
    this.tvHmsName = tvHmsName;
    this.tvKillapp = tvKillapp;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHmstipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHmstipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; the view is added
    // to parent afterwards only on request, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_hmstips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHmstipsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out past the return with id still holding the id
    // that was not found, so only the first missing view, in the order checked here, is reported.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.tv_hms_context;
      TextView tvHmsContext = ViewBindings.findChildViewById(rootView, id);
      if (tvHmsContext == null) {
        break missingId;
      }

      id = R.id.tv_hms_name;
      TextView tvHmsName = ViewBindings.findChildViewById(rootView, id);
      if (tvHmsName == null) {
        break missingId;
      }

      id = R.id.tv_killapp;
      TextView tvKillapp = ViewBindings.findChildViewById(rootView, id);
      if (tvKillapp == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupHmstipsBinding((ConstraintLayout) rootView, imageIcon, tvHmsContext,
          tvHmsName, tvKillapp, tvOk, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view, e.g. one ending in id/tv_ok if that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
