/*
 * Wraps the skeleton_layout_app_category_app_list layout, whose only bound view is its
 * LinearLayout root; no children are looked up, so bind succeeds for any non-null LinearLayout.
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
 * 应用分类页面的骨架屏（应用列表）
 */
public final class SkeletonLayoutAppCategoryAppListBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * SkeletonLayoutAppCategoryAppListBinding
     *
     * @param rootView rootView
     */
    private SkeletonLayoutAppCategoryAppListBinding(@NonNull LinearLayout rootView) {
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
     * @return SkeletonLayoutAppCategoryAppListBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the XML root's layout params are not applied and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return SkeletonLayoutAppCategoryAppListBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root, not parent, is what bind receives;
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_layout_app_category_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return SkeletonLayoutAppCategoryAppListBinding
     */
    @NonNull
    public static SkeletonLayoutAppCategoryAppListBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so null is checked explicitly here
        // and fails with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only check on the root's type: a view that is not a LinearLayout throws
        // ClassCastException.
        return new SkeletonLayoutAppCategoryAppListBinding((LinearLayout) rootView);
    }
}
