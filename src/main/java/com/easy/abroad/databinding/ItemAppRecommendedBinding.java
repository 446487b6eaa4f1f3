/*
 * Wraps the item_app_recommended layout, whose root is a ConstraintLayout, and holds five required
 * children, including two Space views. Both inflate methods funnel into bind, which resolves each
 * child by id under the given root. Bind either returns a fully populated instance or throws,
 * naming the first id it could not find, so a half-filled binding never exists. The fields are
 * final and public, so adapters read them directly.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAppRecommendedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppRecommendedSelect;

  /**
   * Typed as RoundedImageView from the makeramen library; the view in the layout with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView rivAppRecommendedIcon;

  /**
   * The spacers are required like any other child, so removing either Space, or renaming its id,
   * makes bind throw even though nothing visible depends on it.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvAppRecommendedName;

  private ItemAppRecommendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppRecommendedSelect,
      @NonNull RoundedImageView rivAppRecommendedIcon, @NonNull Space space1,
      @NonNull Space space2, @NonNull TextView tvAppRecommendedName) {
    this.rootView = rootView;
    this.ivAppRecommendedSelect = ivAppRecommendedSelect;
    this.rivAppRecommendedIcon = rivAppRecommendedIcon;
    this.space1 = space1;
    this.space2 = space2;
    this.tvAppRecommendedName = tvAppRecommendedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_app_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppRecommendedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_app_recommended_select;
      ImageView ivAppRecommendedSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRecommendedSelect == null) {
        break missingId;
      }

      id = R.id.riv_app_recommended_icon;
      // Lookups search the root's descendants, not just its direct children, so nesting these
      // views deeper in the layout does not break binding.
      RoundedImageView rivAppRecommendedIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppRecommendedIcon == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_app_recommended_name;
      TextView tvAppRecommendedName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRecommendedName == null) {
        break missingId;
      }

      // The root cast comes only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemAppRecommendedBinding((ConstraintLayout) rootView, ivAppRecommendedSelect,
          rivAppRecommendedIcon, space1, space2, tvAppRecommendedName);
    }
    // The id left from the last failed lookup turns into a readable name. For example, if both
    // spacers exist but the name text is gone, the message ends in id/tv_app_recommended_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
