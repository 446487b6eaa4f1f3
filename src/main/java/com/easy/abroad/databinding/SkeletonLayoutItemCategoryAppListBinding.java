/*
 * Wraps the skeleton_layout_item_category_app_list layout, binding only its LinearLayout root;
 * bind performs no child lookups, so it succeeds for any non-null LinearLayout.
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
 * 分类应用列表项的骨架屏
 */
public final class SkeletonLayoutItemCategoryAppListBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * SkeletonLayoutItemCategoryAppListBinding
     *
     * @param rootView rootView
     */
    private SkeletonLayoutItemCategoryAppListBinding(@NonNull LinearLayout rootView) {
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
     * @return SkeletonLayoutItemCategoryAppListBinding
     */
    @NonNull
    public static SkeletonLayoutItemCategoryAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root comes back unattached and without layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return SkeletonLayoutItemCategoryAppListBinding
     */
    @NonNull
    public static SkeletonLayoutItemCategoryAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout root rather than parent;
        // attaching is done by the next step.
        View root = inflater.inflate(R.layout.skeleton_layout_item_category_app_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return SkeletonLayoutItemCategoryAppListBinding
     */
    @NonNull
    public static SkeletonLayoutItemCategoryAppListBinding bind(@NonNull View rootView) {
        // Null is checked explicitly because the NonNull annotation is not enforced at run time;
        // the exception message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException for a root that is not a LinearLayout.
        return new SkeletonLayoutItemCategoryAppListBinding((LinearLayout) rootView);
    }
}
