/*
 * Binds the popup_alert_questionnaire layout, whose root is a LinearLayout, to six typed fields:
 * the root, a ShapeableImageView and four text views. The inflate overloads create the tree and
 * delegate to bind, which looks up the five children by id and returns a holder only when each one
 * exists. The first missing id stops the search and becomes the subject of a NullPointerException,
 * so a returned holder never carries a null field.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PopupAlertQuestionnaireBinding implements ViewBinding {
    /**
     * Unlike the other popup holders in this package, this root is a LinearLayout, and getRoot
     * returns that type.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleText;

    private PopupAlertQuestionnaireBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView icon, @NonNull TextView contentText, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.contentText = contentText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupAlertQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container and without attaching; the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAlertQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView rather than inflate, so a null parent with
        // attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.popup_alert_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAlertQuestionnaireBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order shown; the id of the first one returning null is kept for the
        // message, and the rest are not tried.
        missingId: {
            id = R.id.iv_icon;
            // A view under iv_icon that is not a ShapeableImageView raises ClassCastException
            // rather than the missing-view exception.
            ShapeableImageView iv_icon = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
            if (iv_icon == null) {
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

            // The root cast requires the layout's top view to be a LinearLayout.
            return new PopupAlertQuestionnaireBinding((LinearLayout) rootView, iv_icon, tv_content,
                    tv_left, tv_right, tv_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
