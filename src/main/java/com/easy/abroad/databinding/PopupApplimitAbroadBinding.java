/*
 * Binds the popup_applimit_abroad layout to eight typed fields: a ConstraintLayout root, a check
 * box, a nested ConstraintLayout, a ShapeableImageView and four text views. Both inflate overloads
 * finish in bind, which looks up the seven children in a fixed order and builds the holder only
 * when all are found. A missing child throws a NullPointerException naming the first absent id, so
 * callers never receive a holder with a null field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupApplimitAbroadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CheckBox checkBox;
    /**
     * Filled from ctl_tips2; bind casts that view to ConstraintLayout, so the layout must declare
     * it as one.
     */
    @NonNull
    public final ConstraintLayout tips2Layout;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final TextView leftText;
    /**
     * Filled from tv_ok; field names follow the ids only loosely, so check bind when tracing a
     * field back to the layout.
     */
    @NonNull
    public final TextView okText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to construct it; the four TextView parameters share a type,
     * so a reordering mistake would not be caught by the compiler.
     */
    private PopupApplimitAbroadBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull ConstraintLayout tips2Layout, @NonNull ShapeableImageView icon, @NonNull TextView leftText, @NonNull TextView okText, @NonNull TextView tipsText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.tips2Layout = tips2Layout;
        this.icon = icon;
        this.leftText = leftText;
        this.okText = okText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupApplimitAbroadBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and no attach, which leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupApplimitAbroadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; the actual attach, if requested, is
        // the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_applimit_abroad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupApplimitAbroadBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so a break leaves id at the failed lookup and the code
        // after this block can name it. Example: with cb_check present but ctl_tips2 missing, the
        // message names ctl_tips2 and no later lookup runs.
        missingId: {
            id = R.id.cb_check;
            CheckBox cb_check = ((CheckBox) ViewBindings.findChildViewById(rootView, id));
            if (cb_check == null) {
                break missingId;
            }

            id = R.id.ctl_tips2;
            ConstraintLayout ctl_tips2 = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (ctl_tips2 == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // The cast throws ClassCastException if the view under iv_icon is not a
            // ShapeableImageView.
            ShapeableImageView iv_icon = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
            if (iv_icon == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tv_left = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_left == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tv_ok = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_ok == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tv_tips = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_tips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tv_title = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_title == null) {
                break missingId;
            }

            // The root cast expects a ConstraintLayout at the top of the layout.
            return new PopupApplimitAbroadBinding((ConstraintLayout) rootView, cb_check, ctl_tips2, iv_icon,
                    tv_left, tv_ok, tv_tips, tv_title);
        }
        // Looks up the name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
