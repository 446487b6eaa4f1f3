/*
 * Wraps the popup_alert layout in a holder of eight typed view references: a ConstraintLayout root
 * plus a check box, a ShapeableImageView, an image, and four text views. inflate creates the view
 * tree and passes it to bind. bind finds the seven children by id in a fixed order and builds the
 * holder only if all of them are present; otherwise it throws an exception that names the first id
 * it could not find. The fields are final, so a holder always points at the views it was built
 * from.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupAlertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Must be a ShapeableImageView in the layout, because bind casts the view under iv_icon to
     * that class.
     */
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final ImageView tipsImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleText;

    /**
     * Reached only through bind; because four parameters are TextViews, swapping their order here
     * or in the call would bind the wrong text views without any error.
     */
    private PopupAlertBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull ShapeableImageView icon, @NonNull ImageView tipsImage, @NonNull TextView contentText, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.tipsImage = tipsImage;
        this.contentText = contentText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no container, so the returned root is detached and
        // has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate never attaches the view itself; attaching is left to the addView call below,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAlertBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null jumps past the constructor call to the throw, with id still
        // holding the failed lookup's id.
        missingId: {
            id = R.id.cb_check;
            CheckBox cb_check = ((CheckBox) ViewBindings.findChildViewById(rootView, id));
            if (cb_check == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ShapeableImageView iv_icon = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
            if (iv_icon == null) {
                break missingId;
            }

            id = R.id.tips_image;
            ImageView tips_image = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (tips_image == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tv_content = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_content == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tv_left = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_left == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tv_right = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_right == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tv_title = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout causes a ClassCastException at this point,
            // after all children were found.
            return new PopupAlertBinding((ConstraintLayout) rootView, cb_check, iv_icon, tips_image,
                    tv_content, tv_left, tv_right, tv_title);
        }
        // The resource name, not the raw integer, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
