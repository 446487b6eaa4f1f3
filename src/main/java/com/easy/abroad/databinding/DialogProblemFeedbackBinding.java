/*
 * Binds the dialog_problem_feedback layout, whose root is a RelativeLayout, to typed references
 * for a close icon, a result list, three text views and a background layout. inflate inflates the
 * layout detached, optionally adds it to a parent, then hands the root to bind. bind resolves each
 * child by ID and throws if one is missing. The root is exposed twice, as rootView and as
 * contentLayout.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogProblemFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView problemResultList;

  @NonNull
  public final TextView problemText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout backgroundLayout;

  private DialogProblemFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView problemResultList, @NonNull TextView problemText,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayout backgroundLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.problemResultList = problemResultList;
    this.problemText = problemText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.backgroundLayout = backgroundLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root itself. A true attachToParent
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.dialog_problem_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProblemFeedbackBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root fills this role directly, because ViewBindings.findChildViewById searches only
      // below the view it is given and could not return the root. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and that happens before
      // rv_problem_result is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rv_problem_result;
      RecyclerView problemResultList = ViewBindings.findChildViewById(rootView, id);
      if (problemResultList == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView problemText = ViewBindings.findChildViewById(rootView, id);
      if (problemText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      return new DialogProblemFeedbackBinding((RelativeLayout) rootView, closeIcon, contentLayout,
          problemResultList, problemText, subtitleText, titleText, backgroundLayout);
    }
    // Reached only through a break. id names the first lookup that returned null, in the order
    // iv_close, rv_problem_result, tv_problem, tv_subtitle, tv_title, view_bg. For example, with
    // both tv_problem and view_bg absent, the message cites tv_problem. getResourceName gives the
    // full package, type and entry name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
