/*
 * Holds typed references to the thirteen views of the popup_accounts layout, so callers reach each
 * view without repeating id lookups. Both inflate overloads build the view tree and hand it to
 * bind, and callers can also pass an already inflated root to bind directly. bind resolves all
 * twelve required children by id and calls the private constructor only when every lookup
 * succeeds, so each public field of a returned instance is non-null. If any child is absent, no
 * instance is built and the exception names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class PopupAccountsBinding implements ViewBinding {
    /**
     * The top view that bind received, cast to ConstraintLayout; getRoot hands back this same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout addGoogleLayout;
    @NonNull
    public final ImageView addGoogleImage;
    @NonNull
    public final ImageView googleImage;
    /**
     * Filled from the view with id iv_setting; these field names do not match the layout ids one
     * for one, so follow the mapping in bind rather than the names.
     */
    @NonNull
    public final ImageView settingImage;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView addAccountText;
    @NonNull
    public final TextView googleDownloadText;
    @NonNull
    public final TextView playGpAccountText;
    @NonNull
    public final TextView titleText;
    /**
     * Declared as plain View, so bind applies no cast here and any view class under
     * view_progress_line is accepted.
     */
    @NonNull
    public final View progressLine;
    @NonNull
    public final TextView accountListText;
    @NonNull
    public final TextView buyAccountText;

    /**
     * Private, so instances come only from bind after all lookups have passed; the parameter order
     * must match the order in which bind passes its locals, or fields of the same type would be
     * silently swapped.
     */
    private PopupAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout addGoogleLayout, @NonNull ImageView addGoogleImage, @NonNull ImageView googleImage, @NonNull ImageView settingImage, @NonNull RecyclerView recycler, @NonNull TextView addAccountText, @NonNull TextView googleDownloadText, @NonNull TextView playGpAccountText, @NonNull TextView titleText, @NonNull View progressLine, @NonNull TextView accountListText, @NonNull TextView buyAccountText) {
        this.rootView = rootView;
        this.addGoogleLayout = addGoogleLayout;
        this.addGoogleImage = addGoogleImage;
        this.googleImage = googleImage;
        this.settingImage = settingImage;
        this.recycler = recycler;
        this.addAccountText = addAccountText;
        this.googleDownloadText = googleDownloadText;
        this.playGpAccountText = playGpAccountText;
        this.titleText = titleText;
        this.progressLine = progressLine;
        this.accountListText = accountListText;
        this.buyAccountText = buyAccountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters are not resolved against any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Giving parent to inflate lets the root's layout parameters be built for that container,
     * while the hard-coded false keeps inflate from attaching it; attaching is done afterwards
     * with addView. When attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static PopupAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_accounts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAccountsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each step sets id before searching, and the first null result breaks out of this block,
        // skipping the remaining lookups. Example: if tv_title is absent, id is left as
        // R.id.tv_title and only that name appears in the message, even if later views are missing
        // too.
        missingId: {
            id = R.id.ctl_add_google;
            // The cast applies to whatever view carries this id, so a view of another class throws
            // ClassCastException here instead of the missing-view exception.
            ConstraintLayout ctl_add_google = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (ctl_add_google == null) {
                break missingId;
            }

            id = R.id.image_add_google;
            ImageView image_add_google = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (image_add_google == null) {
                break missingId;
            }

            id = R.id.image_google;
            ImageView image_google = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (image_google == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView iv_setting = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (iv_setting == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_add_account;
            TextView tv_add_account = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_add_account == null) {
                break missingId;
            }

            id = R.id.tv_google_download;
            TextView tv_google_download = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_google_download == null) {
                break missingId;
            }

            id = R.id.tv_play_gpaccount;
            TextView tv_play_gpaccount = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_play_gpaccount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tv_title = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_title == null) {
                break missingId;
            }

            id = R.id.view_progress_line;
            View view_progress_line = ViewBindings.findChildViewById(rootView, id);
            if (view_progress_line == null) {
                break missingId;
            }

            id = R.id.tv_account_list;
            TextView tv_account_list = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_account_list == null) {
                break missingId;
            }

            id = R.id.tv_buy_account;
            TextView tv_buy_account = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (tv_buy_account == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's top view is not a ConstraintLayout.
            return new PopupAccountsBinding((ConstraintLayout) rootView, ctl_add_google, image_add_google,
                    image_google, iv_setting, recycler, tv_add_account, tv_google_download,
                    tv_play_gpaccount, tv_title, view_progress_line, tv_account_list, tv_buy_account);
        }
        // Converts the numeric id into its resource name so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
