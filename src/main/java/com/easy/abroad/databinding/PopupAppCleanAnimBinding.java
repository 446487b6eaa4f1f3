/*
 * Binds the popup_app_clean_anim layout to three typed fields: the ConstraintLayout root, a Lottie
 * animation view and a text view. inflate creates the tree and passes it to bind, which requires
 * both children and throws with the name of the first missing id. Field names differ from the ids,
 * for example animation comes from lav_app_clean.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;

public final class PopupAppCleanAnimBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animation;
    /**
     * Filled from tv_app_clean_content.
     */
    @NonNull
    public final TextView contentText;

    private PopupAppCleanAnimBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.animation = animation;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupAppCleanAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAppCleanAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView only, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.popup_app_clean_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAppCleanAnimBinding bind(@NonNull View rootView) {
        int id;
        // With two lookups, a missing lav_app_clean is reported even if tv_app_clean_content is
        // missing too.
        missingId: {
            id = R.id.lav_app_clean;
            // The view under lav_app_clean must be a LottieAnimationView, or this cast throws
            // ClassCastException.
            LottieAnimationView lav_app_clean = ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id));
            if (lav_app_clean == null) {
                break missingId;
            }

            id = R.id.tv_app_clean_content;
            TextView tv_app_clean_content = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_app_clean_content == null) {
                break missingId;
            }

            // Requires the top view of the layout to be a ConstraintLayout.
            return new PopupAppCleanAnimBinding((ConstraintLayout) rootView, lav_app_clean, tv_app_clean_content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
