/*
 * Wraps the skeleton_layout_app_category_controller layout, binding only its LinearLayout root;
 * with no child lookups, bind cannot fail on a missing view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;

/**
 * 应用分类页面的骨架屏（控制器）
 */
public final class SkeletonLayoutAppCategoryControllerBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * SkeletonLayoutAppCategoryControllerBinding
     *
     * @param rootView rootView
     */
    private SkeletonLayoutAppCategoryControllerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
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
     * @return SkeletonLayoutAppCategoryControllerBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the inflated root stays unattached and ignores
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return SkeletonLayoutAppCategoryControllerBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the value returned is the layout's root, which bind
        // needs; attaching follows separately.
        View root = inflater.inflate(R.layout.skeleton_layout_app_category_controller, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return SkeletonLayoutAppCategoryControllerBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryControllerBinding bind(@NonNull View rootView) {
        // The annotation does not stop null at run time, so this check throws with the message
        // rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new SkeletonLayoutAppCategoryControllerBinding((LinearLayout) rootView);
    }
}
