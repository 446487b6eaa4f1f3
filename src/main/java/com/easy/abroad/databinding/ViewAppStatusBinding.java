/*
 * Inflates or wraps the view_app_status layout and holds its FrameLayout root and eleven child
 * views: two ShapeableImageViews, two ImageViews, three LottieAnimationViews, three TextViews and
 * one plain View. Both inflate overloads end in bind, which looks the children up in a fixed order
 * and stops at the first missing id, throwing an exception that names it. Each field is final and
 * assigned once by the private constructor, which bind calls only after every lookup has returned
 * a non-null view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 应用下载进度状态的显示类
 */
public final class ViewAppStatusBinding implements ViewBinding {
    /**
     * rootView
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * clickToInstall
     */
    @NonNull
    public final TextView clickToInstall;

    /**
     * ivForeground
     */
    @NonNull
    public final ShapeableImageView ivForeground;

    /**
     * ivIcon
     */
    @NonNull
    public final ShapeableImageView ivIcon;

    /**
     * ivProgress
     */
    @NonNull
    public final ImageView ivProgress;

    /**
     * ivStop
     */
    @NonNull
    public final ImageView ivStop;

    /**
     * lottieDownload
     */
    @NonNull
    public final LottieAnimationView lottieDownload;

    /**
     * lottieDownloadMask
     */
    @NonNull
    public final LottieAnimationView lottieDownloadMask;

    /**
     * lottieInstall
     */
    @NonNull
    public final LottieAnimationView lottieInstall;

    /**
     * tvProgress
     */
    @NonNull
    public final TextView tvProgress;

    /**
     * tvRetry
     */
    @NonNull
    public final TextView tvRetry;

    /**
     * viewAppStroke
     */
    @NonNull
    public final View viewAppStroke;

    /**
     * ViewAppStatusBinding
     *
     * @param rootView rootView
     * @param clickToInstall clickToInstall
     * @param ivForeground ivForeground
     * @param ivIcon ivIcon
     * @param ivProgress ivProgress
     * @param ivStop ivStop
     * @param lottieDownload lottieDownload
     * @param lottieDownloadMask lottieDownloadMask
     * @param lottieInstall lottieInstall
     * @param tvProgress tvProgress
     * @param tvRetry tvRetry
     * @param viewAppStroke viewAppStroke
     */
    private ViewAppStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView clickToInstall,
            @NonNull ShapeableImageView ivForeground, @NonNull ShapeableImageView ivIcon,
            @NonNull ImageView ivProgress, @NonNull ImageView ivStop,
            @NonNull LottieAnimationView lottieDownload,
            @NonNull LottieAnimationView lottieDownloadMask,
            @NonNull LottieAnimationView lottieInstall, @NonNull TextView tvProgress,
            @NonNull TextView tvRetry, @NonNull View viewAppStroke) {
        // Plain assignments; bind has already guaranteed that none of these is null.
        this.rootView = rootView;
        this.clickToInstall = clickToInstall;
        this.ivForeground = ivForeground;
        this.ivIcon = ivIcon;
        this.ivProgress = ivProgress;
        this.ivStop = ivStop;
        this.lottieDownload = lottieDownload;
        this.lottieDownloadMask = lottieDownloadMask;
        this.lottieInstall = lottieInstall;
        this.tvProgress = tvProgress;
        this.tvRetry = tvRetry;
        this.viewAppStroke = viewAppStroke;
    }

    /**
     * getRoot
     *
     * @return FrameLayout
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return ViewAppStatusBinding
     */
    @NonNull
    public static ViewAppStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is returned unattached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return ViewAppStatusBinding
     */
    @NonNull
    public static ViewAppStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the layout's own root, which is what bind
        // must receive; attaching is a separate step.
        View root = inflater.inflate(R.layout.view_app_status, parent, false);
        // If attachToParent is true, parent must be non-null because addView is called on it. The
        // view is attached before bind runs, so a bind failure still leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return ViewAppStatusBinding
     */
    @NonNull
    public static ViewAppStatusBinding bind(@NonNull View rootView) {
        // viewId always holds the id of the lookup in progress. E.g. if everything up to
        // lottie_download exists but lottie_download_mask does not, viewId is
        // R.id.lottie_download_mask when the break runs, and the message names it.
        int viewId = R.id.click_to_install;
        // Every break exits this block to the throw; only full success reaches the return.
        missingView: {
            // findChildViewById searches below the root but not the root itself and returns null
            // for a non-ViewGroup root, so such a root fails on this first id.
            TextView clickToInstall = ViewBindings.findChildViewById(rootView, viewId);
            if (clickToInstall == null) {
                break missingView;
            }

            viewId = R.id.iv_foreground;
            // The result type comes from the variable, so the view with this id must be a
            // ShapeableImageView; a plain ImageView here would throw ClassCastException.
            ShapeableImageView ivForeground = ViewBindings.findChildViewById(rootView, viewId);
            if (ivForeground == null) {
                break missingView;
            }

            viewId = R.id.iv_icon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (ivIcon == null) {
                break missingView;
            }

            viewId = R.id.iv_progress;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, viewId);
            if (ivProgress == null) {
                break missingView;
            }

            viewId = R.id.iv_stop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, viewId);
            if (ivStop == null) {
                break missingView;
            }

            viewId = R.id.lottie_download;
            // The three Lottie views are checked in the order download, mask, install, so when
            // several are missing the message names the earliest.
            LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, viewId);
            if (lottieDownload == null) {
                break missingView;
            }

            viewId = R.id.lottie_download_mask;
            LottieAnimationView lottieDownloadMask = ViewBindings.findChildViewById(rootView, viewId);
            if (lottieDownloadMask == null) {
                break missingView;
            }

            viewId = R.id.lottie_install;
            LottieAnimationView lottieInstall = ViewBindings.findChildViewById(rootView, viewId);
            if (lottieInstall == null) {
                break missingView;
            }

            viewId = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, viewId);
            if (tvProgress == null) {
                break missingView;
            }

            viewId = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, viewId);
            if (tvRetry == null) {
                break missingView;
            }

            viewId = R.id.view_app_stroke;
            // Typed as View, so a view of any class with id view_app_stroke is accepted; only its
            // absence can fail this step.
            View viewAppStroke = ViewBindings.findChildViewById(rootView, viewId);
            if (viewAppStroke == null) {
                break missingView;
            }

            // The root is cast to FrameLayout here, so a different root type throws
            // ClassCastException only after all eleven children were found.
            return new ViewAppStatusBinding((FrameLayout) rootView, clickToInstall, ivForeground, ivIcon,
                    ivProgress, ivStop, lottieDownload, lottieDownloadMask, lottieInstall, tvProgress, tvRetry,
                    viewAppStroke);
        }
        // Only a break reaches here; getResourceName turns viewId into a readable resource name
        // for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
