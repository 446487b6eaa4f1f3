/*
 * Binds the views of the activity_app_recommended layout to typed final fields. Both inflate
 * methods inflate the layout and delegate to bind, which can also wrap a root the caller has
 * already inflated. bind finds six child ids one after another and builds the binding through the
 * private constructor. It throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * The private constructor leaves bind as the only way to create an instance, and bind validates
 * every view first.
 */
public final class ActivityAppRecommendedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppRecommendedBg;

  @NonNull
  public final ImageView ivAppRecommendedGift;

  @NonNull
  public final RecyclerView rvAppRecommended;

  @NonNull
  public final TextView tvAppRecommendedInstall;

  @NonNull
  public final TextView tvAppRecommendedSkip;

  @NonNull
  public final TextView tvAppRecommendedTitle;

  private ActivityAppRecommendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppRecommendedBg, @NonNull ImageView ivAppRecommendedGift,
      @NonNull RecyclerView rvAppRecommended, @NonNull TextView tvAppRecommendedInstall,
      @NonNull TextView tvAppRecommendedSkip, @NonNull TextView tvAppRecommendedTitle) {
    this.rootView = rootView;
    this.ivAppRecommendedBg = ivAppRecommendedBg;
    this.ivAppRecommendedGift = ivAppRecommendedGift;
    this.rvAppRecommended = rvAppRecommended;
    this.tvAppRecommendedInstall = tvAppRecommendedInstall;
    this.tvAppRecommendedSkip = tvAppRecommendedSkip;
    this.tvAppRecommendedTitle = tvAppRecommendedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false and the view is added below by hand, so the parent only shapes layout
    // params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_app_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppRecommendedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw, leaving id set to the view that was not
    // found. For example, a layout missing only tv_app_recommended_skip reports that id, after the
    // first four lookups succeed.
    missingId: {
      id = R.id.iv_app_recommended_bg;
      ImageView ivAppRecommendedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRecommendedBg == null) {
        break missingId;
      }

      id = R.id.iv_app_recommended_gift;
      ImageView ivAppRecommendedGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRecommendedGift == null) {
        break missingId;
      }

      id = R.id.rv_app_recommended;
      RecyclerView rvAppRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvAppRecommended == null) {
        break missingId;
      }

      id = R.id.tv_app_recommended_install;
      TextView tvAppRecommendedInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRecommendedInstall == null) {
        break missingId;
      }

      id = R.id.tv_app_recommended_skip;
      TextView tvAppRecommendedSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRecommendedSkip == null) {
        break missingId;
      }

      id = R.id.tv_app_recommended_title;
      TextView tvAppRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRecommendedTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityAppRecommendedBinding((ConstraintLayout) rootView, ivAppRecommendedBg,
          ivAppRecommendedGift, rvAppRecommended, tvAppRecommendedInstall, tvAppRecommendedSkip,
          tvAppRecommendedTitle);
    }
    // Turns the int id into its readable package:type/entry name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
