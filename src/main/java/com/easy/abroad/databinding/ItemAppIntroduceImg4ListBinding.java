/*
 * Binds item_app_introduce_img_4_list, whose entire layout is one ShapeableImageView. inflate
 * creates it and calls bind, which rejects null and casts the view. The returned binding stores
 * that one view as both rootView and rootImage.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAppIntroduceImg4ListBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    /**
     * This holds the same instance as rootView; there are no children to find.
     */
    @NonNull
    public final ShapeableImageView rootImage;

    private ItemAppIntroduceImg4ListBinding(@NonNull ShapeableImageView rootView,
                                            @NonNull ShapeableImageView rootImage) {
        this.rootView = rootView;
        this.rootImage = rootImage;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppIntroduceImg4ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppIntroduceImg4ListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching requires attachToParent and a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_app_introduce_img_4_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppIntroduceImg4ListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is some other class.
        ShapeableImageView rootImage = (ShapeableImageView) rootView;

        return new ItemAppIntroduceImg4ListBinding((ShapeableImageView) rootView, rootImage);
    }
}
