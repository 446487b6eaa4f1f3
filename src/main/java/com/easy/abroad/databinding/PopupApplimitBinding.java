/*
 * Binds the popup_applimit layout to eleven typed fields: a ConstraintLayout root, two nested
 * ConstraintLayouts, two images and six text views. Callers inflate the layout or pass an existing
 * root, and in both paths bind does the work: it searches for the ten children in a fixed order
 * and constructs the holder only when every search succeeds. The first missing child stops the
 * search and causes a NullPointerException naming its id, so a returned holder has no null fields
 * and its references never change.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupApplimitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Filled from ctl_tips1, and tips2Layout below from ctl_tips2; both must be ConstraintLayouts
     * because bind casts them.
     */
    @NonNull
    public final ConstraintLayout tips1Layout;
    @NonNull
    public final ConstraintLayout tips2Layout;
    @NonNull
    public final ImageView backImage;
    /**
     * Filled from image_limit_gif, cast to a plain ImageView.
     */
    @NonNull
    public final ImageView limitGifImage;
    @NonNull
    public final TextView killAppText;
    /**
     * Filled from tv_neterror_tips; most field names differ from the ids, so use bind as the
     * mapping.
     */
    @NonNull
    public final TextView netErrorTipsText;
    @NonNull
    public final TextView officialDescText;
    @NonNull
    public final TextView okText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only caller; eight of the parameters are TextViews or share another
     * type, so their order must line up with bind's call to avoid silently swapped fields.
     */
    private PopupApplimitBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tips1Layout, @NonNull ConstraintLayout tips2Layout, @NonNull ImageView backImage, @NonNull ImageView limitGifImage, @NonNull TextView killAppText, @NonNull TextView netErrorTipsText, @NonNull TextView officialDescText, @NonNull TextView okText, @NonNull TextView tipsText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.tips1Layout = tips1Layout;
        this.tips2Layout = tips2Layout;
        this.backImage = backImage;
        this.limitGifImage = limitGifImage;
        this.killAppText = killAppText;
        this.netErrorTipsText = netErrorTipsText;
        this.officialDescText = officialDescText;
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
    public static PopupApplimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, leaving the root unattached and without layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupApplimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told never to attach; the addView call below does it instead and requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.popup_applimit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupApplimitBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw below can read the id of whichever lookup
        // broke out.
        int id;
        // The ten lookups run top to bottom and stop at the first null. Example: if ctl_tips1 is
        // present but image_back is missing, id stays R.id.image_back and the message names that
        // view, whatever else is absent.
        missingId: {
            id = R.id.ctl_tips1;
            // The cast runs on the found view, so a wrong view class under this id throws
            // ClassCastException rather than the missing-view exception.
            ConstraintLayout ctl_tips1 = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (ctl_tips1 == null) {
                break missingId;
            }

            id = R.id.ctl_tips2;
            ConstraintLayout ctl_tips2 = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (ctl_tips2 == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView image_back = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (image_back == null) {
                break missingId;
            }

            id = R.id.image_limit_gif;
            ImageView image_limit_gif = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (image_limit_gif == null) {
                break missingId;
            }

            id = R.id.tv_killapp;
            TextView tv_killapp = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_killapp == null) {
                break missingId;
            }

            id = R.id.tv_neterror_tips;
            TextView tv_neterror_tips = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_neterror_tips == null) {
                break missingId;
            }

            id = R.id.tv_official_desc;
            TextView tv_official_desc = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_official_desc == null) {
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

            // Throws ClassCastException if the layout's top view is not a ConstraintLayout, even
            // after all children were found.
            return new PopupApplimitBinding((ConstraintLayout) rootView, ctl_tips1, ctl_tips2, image_back,
                    image_limit_gif, tv_killapp, tv_neterror_tips, tv_official_desc, tv_ok, tv_tips,
                    tv_title);
        }
        // Converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
