/*
 * Binds the pupop_update_bottom layout to final fields: a constraint Group, a divider view, a
 * ProgressBar and three TextViews. inflate creates the view tree from the resource, and bind looks
 * up these six children by id in a fixed order. It returns them with the root cast to
 * ConstraintLayout. The first id that is not found is reported by an exception, so a binding that
 * is returned has every field set.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PupopUpdateBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint-layout Group is itself a View with an id, so it is found and stored the same way
   * as the visible children.
   */
  @NonNull
  public final Group bottomOption;

  /**
   * This field is typed as a plain View; any view with the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBackDownload;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvTitle;

  private PupopUpdateBottomBinding(@NonNull ConstraintLayout rootView, @NonNull Group bottomOption,
      @NonNull View line, @NonNull ProgressBar progressBar, @NonNull TextView tvBackDownload,
      @NonNull TextView tvDismiss, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomOption = bottomOption;
    this.line = line;
    this.progressBar = progressBar;
    this.tvBackDownload = tvBackDownload;
    this.tvDismiss = tvDismiss;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupopUpdateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupopUpdateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and addView below performs
    // any attaching. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pupop_update_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupopUpdateBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id name.
    int id;
    missingId: {
      // bottom_option is checked first, so when several ids are missing it is the one reported.
      id = R.id.bottom_option;
      Group bottomOption = ViewBindings.findChildViewById(rootView, id);
      if (bottomOption == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_back_download;
      TextView tvBackDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDownload == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded. The cast requires the root element to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PupopUpdateBottomBinding((ConstraintLayout) rootView, bottomOption, line,
          progressBar, tvBackDownload, tvDismiss, tvTitle);
    }
    // id was set by the lookup that returned null. For example, a tree missing progress_bar
    // reports progress_bar, and tv_back_download onward is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
