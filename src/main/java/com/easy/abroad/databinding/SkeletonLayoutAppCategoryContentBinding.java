/*
 * Inflates or wraps the skeleton_layout_app_category_content layout, keeping its LinearLayout root
 * and one LinearLayout child found by the id ll_skeleton_left. bind either returns a binding with
 * both references or throws an exception naming the missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * 应用分类页面的骨架屏（内容区域）
 */
public final class SkeletonLayoutAppCategoryContentBinding implements ViewBinding {
    /**
     * rootView
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * llSkeletonLeft
     */
    @NonNull
    public final LinearLayout llSkeletonLeft;

    /**
     * SkeletonLayoutAppCategoryContentBinding
     *
     * @param rootView rootView
     * @param llSkeletonLeft llSkeletonLeft
     */
    private SkeletonLayoutAppCategoryContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llSkeletonLeft) {
        this.rootView = rootView;
        this.llSkeletonLeft = llSkeletonLeft;
    }

    /**
     * getRoot
     *
     * @return LinearLayout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return SkeletonLayoutAppCategoryContentBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and its XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return SkeletonLayoutAppCategoryContentBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.skeleton_layout_app_category_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return SkeletonLayoutAppCategoryContentBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryContentBinding bind(@NonNull View rootView) {
        // id has no initializer, yet Java's definite-assignment rules accept it at the throw: the
        // only way out of the block without returning is the break, which comes after the
        // assignment.
        int id;
        // The label missingId and the String variable missingId below do not clash, because Java
        // keeps labels in a separate namespace from variables.
        missingId: {
            id = R.id.ll_skeleton_left;
            LinearLayout llSkeletonLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSkeletonLeft == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new SkeletonLayoutAppCategoryContentBinding((LinearLayout) rootView, llSkeletonLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
