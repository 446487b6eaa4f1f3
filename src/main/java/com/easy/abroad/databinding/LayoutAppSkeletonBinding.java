/*
 * Binds the skeleton layout: inflate builds the tree, and bind searches the root for eight
 * required children. Of these, three are typed LinearLayout, one ConstraintLayout and four are
 * left as plain View; bind passes them with the root to the private constructor. Lookups stop at
 * the first absent child, whose resource name goes into a NullPointerException. The instance holds
 * only these final references.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class LayoutAppSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSkeletonInstalled;

  /**
   * Typed as plain View, so callers get no subtype-specific methods without their own cast.
   */
  @NonNull
  public final View imgBanner;

  /**
   * Found through R.id.l1; rowLayout2 and rowLayout3 likewise come from R.id.l2 and R.id.l3, so
   * field names and ids differ here.
   */
  @NonNull
  public final LinearLayout rowLayout1;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final View viewTitle1;

  @NonNull
  public final View viewTitle3;

  @NonNull
  public final View viewTitle4;

  private LayoutAppSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSkeletonInstalled, @NonNull View imgBanner,
      @NonNull LinearLayout rowLayout1, @NonNull LinearLayout rowLayout2,
      @NonNull LinearLayout rowLayout3, @NonNull View viewTitle1, @NonNull View viewTitle3,
      @NonNull View viewTitle4) {
    this.rootView = rootView;
    this.clSkeletonInstalled = clSkeletonInstalled;
    this.imgBanner = imgBanner;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.viewTitle1 = viewTitle1;
    this.viewTitle3 = viewTitle3;
    this.viewTitle4 = viewTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_app_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSkeletonBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Eight searches run in the listed order; for instance, if cl_skeleton_installed, img_banner
    // and l1 are found but l2 is absent, id holds R.id.l2 and the four lookups after it are
    // skipped.
    missingId: {
      id = R.id.cl_skeleton_installed;
      ConstraintLayout clSkeletonInstalled = ViewBindings.findChildViewById(rootView, id);
      if (clSkeletonInstalled == null) {
        break missingId;
      }

      id = R.id.img_banner;
      View imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = R.id.view_title1;
      View viewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle1 == null) {
        break missingId;
      }

      id = R.id.view_title3;
      View viewTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle3 == null) {
        break missingId;
      }

      id = R.id.view_title4;
      View viewTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle4 == null) {
        break missingId;
      }

      // The root is cast only here, after all eight children exist, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every lookup has passed.
      return new LayoutAppSkeletonBinding((ConstraintLayout) rootView, clSkeletonInstalled,
          imgBanner, rowLayout1, rowLayout2, rowLayout3, viewTitle1, viewTitle3, viewTitle4);
    }
    // Resolves id to its resource name so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
