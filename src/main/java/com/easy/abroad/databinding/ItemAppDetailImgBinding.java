/*
 * Wraps the item_app_detail_img layout, whose root is itself the only bound view, a
 * ShapeableImageView. inflate builds the view and hands it to bind, which null-checks it, casts it
 * and stores the same object in both fields.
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

public final class ItemAppDetailImgBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    /**
     * This is the same object as rootView, because the layout's root is the image itself and there
     * is no child to look up.
     */
    @NonNull
    public final ShapeableImageView rootImage;

    private ItemAppDetailImgBinding(@NonNull ShapeableImageView rootView,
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
    public static ItemAppDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppDetailImgBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_app_detail_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppDetailImgBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the passed view is not a ShapeableImageView.
        ShapeableImageView rootImage = (ShapeableImageView) rootView;

        return new ItemAppDetailImgBinding((ShapeableImageView) rootView, rootImage);
    }
}
