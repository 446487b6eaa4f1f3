/*
 * Inflates or wraps the skeleton_layout_app_category layout and keeps its ConstraintLayout root
 * plus two LinearLayout children, ll_skeleton_left and ll_skeleton_right. Both inflate overloads
 * end in bind, which looks the two children up in that order and throws an exception naming the
 * first one absent.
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

/**
 * 应用分类页面的骨架屏
 */
public final class SkeletonLayoutAppCategoryBinding implements ViewBinding {
    /**
     * rootView
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * llSkeletonLeft
     */
    @NonNull
    public final LinearLayout llSkeletonLeft;

    /**
     * llSkeletonRight
     */
    @NonNull
    public final LinearLayout llSkeletonRight;

    /**
     * SkeletonLayoutAppCategoryBinding
     *
     * @param rootView rootView
     * @param llSkeletonLeft llSkeletonLeft
     * @param llSkeletonRight llSkeletonRight
     */
    private SkeletonLayoutAppCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llSkeletonLeft, @NonNull LinearLayout llSkeletonRight) {
        this.rootView = rootView;
        this.llSkeletonLeft = llSkeletonLeft;
        this.llSkeletonRight = llSkeletonRight;
    }

    /**
     * getRoot
     *
     * @return ConstraintLayout
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return SkeletonLayoutAppCategoryBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return SkeletonLayoutAppCategoryBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching is done by
        // hand, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_layout_app_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return SkeletonLayoutAppCategoryBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryBinding bind(@NonNull View rootView) {
        // viewId is updated before each lookup so the exception names the id that failed, e.g.
        // ll_skeleton_right when only the left one exists.
        int viewId = R.id.ll_skeleton_left;
        missingView: {
            // Only the root's descendants are searched; a root that is not a ViewGroup makes this
            // lookup return null, and the error then names ll_skeleton_left.
            LinearLayout llSkeletonLeft = ViewBindings.findChildViewById(rootView, viewId);
            if (llSkeletonLeft == null) {
                break missingView;
            }

            viewId = R.id.ll_skeleton_right;
            LinearLayout llSkeletonRight = ViewBindings.findChildViewById(rootView, viewId);
            if (llSkeletonRight == null) {
                break missingView;
            }

            // Reached only when both children are found; the root cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new SkeletonLayoutAppCategoryBinding((ConstraintLayout) rootView, llSkeletonLeft,
                    llSkeletonRight);
        }
        // Only a break reaches here; getResourceName gives the id's readable resource name for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
