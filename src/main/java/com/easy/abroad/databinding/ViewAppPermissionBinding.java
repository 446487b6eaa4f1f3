/*
 * Inflates or wraps the view_app_permission layout and holds its ConstraintLayout root, a
 * SwitchCompat with id swc_app_permission and a TextView with id tv_app_permission_title. Both
 * inflate overloads end in bind, which finds the switch first and then the title. If either is
 * missing, bind throws an exception that names the first missing id.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

/**
 * ViewAppPermissionBinding
 */
public final class ViewAppPermissionBinding implements ViewBinding {
    /**
     * rootView
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * swcAppPermission
     */
    @NonNull
    public final SwitchCompat swcAppPermission;

    /**
     * tvAppPermissionTitle
     */
    @NonNull
    public final TextView tvAppPermissionTitle;

    /**
     * ViewAppPermissionBinding
     *
     * @param rootView rootView
     * @param swcAppPermission swcAppPermission
     * @param tvAppPermissionTitle tvAppPermissionTitle
     */
    private ViewAppPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat swcAppPermission, @NonNull TextView tvAppPermissionTitle) {
        this.rootView = rootView;
        this.swcAppPermission = swcAppPermission;
        this.tvAppPermissionTitle = tvAppPermissionTitle;
    }

    /**
     * getRoot
     *
     * @return ConstraintLayout
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return ViewAppPermissionBinding
     */
    @NonNull
    public static ViewAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is left unattached and its XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return ViewAppPermissionBinding
     */
    @NonNull
    public static ViewAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root for bind; attaching is done
        // by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_app_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return ViewAppPermissionBinding
     */
    @NonNull
    public static ViewAppPermissionBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so if the switch exists but the title does not, the
        // message names tv_app_permission_title.
        int viewId = R.id.swc_app_permission;
        missingView: {
            // The lookup searches descendants only, and the result is cast to the variable's type,
            // so a view with this id that is not a SwitchCompat throws ClassCastException.
            SwitchCompat swcAppPermission = ViewBindings.findChildViewById(rootView, viewId);
            if (swcAppPermission == null) {
                break missingView;
            }

            viewId = R.id.tv_app_permission_title;
            TextView tvAppPermissionTitle = ViewBindings.findChildViewById(rootView, viewId);
            if (tvAppPermissionTitle == null) {
                break missingView;
            }

            // Reached only when both views exist; the root must be a ConstraintLayout or the cast
            // throws.
            return new ViewAppPermissionBinding((ConstraintLayout) rootView, swcAppPermission,
                    tvAppPermissionTitle);
        }
        // Only a break reaches here; getResourceName turns viewId into a readable resource name
        // for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
