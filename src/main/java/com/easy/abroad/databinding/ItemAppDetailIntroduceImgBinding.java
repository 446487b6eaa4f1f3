/*
 * Binds item_app_detail_introduce_img, a layout made of one ShapeableImageView with no children.
 * bind checks the view for null, casts it once per field and returns a binding whose rootView and
 * rootImage are the same instance. Both inflate overloads finish in bind.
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

public final class ItemAppDetailIntroduceImgBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView rootView;

    /**
     * This is an alias of rootView, since the image is the layout root.
     */
    @NonNull
    public final ShapeableImageView rootImage;

    private ItemAppDetailIntroduceImgBinding(@NonNull ShapeableImageView rootView,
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
    public static ItemAppDetailIntroduceImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppDetailIntroduceImgBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent set the root's layout params. Attaching then
        // happens only on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_app_detail_introduce_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppDetailIntroduceImgBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other class fails here with ClassCastException.
        ShapeableImageView rootImage = (ShapeableImageView) rootView;

        return new ItemAppDetailIntroduceImgBinding((ShapeableImageView) rootView, rootImage);
    }
}
