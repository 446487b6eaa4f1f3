/*
 * Binds item_app_introduce_img, a layout consisting of a single ShapeableImageView. bind
 * null-checks and casts the given view and returns it under two fields that point to the same
 * object. The two inflate overloads both end in bind.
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

public final class ItemAppIntroduceImgBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    /**
     * This is the same object as rootView, since the image is the layout's root.
     */
    @NonNull
    public final ShapeableImageView rootImage;

    private ItemAppIntroduceImgBinding(@NonNull ShapeableImageView rootView,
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
    public static ItemAppIntroduceImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppIntroduceImgBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only sets layout params. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_app_introduce_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppIntroduceImgBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        ShapeableImageView rootImage = (ShapeableImageView) rootView;

        return new ItemAppIntroduceImgBinding((ShapeableImageView) rootView, rootImage);
    }
}
