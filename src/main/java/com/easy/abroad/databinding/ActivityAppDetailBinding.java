/*
 * Turns the inflated app detail layout into a set of typed, non-null view references. Both inflate
 * overloads route through bind. bind looks up each required child by its R.id in a fixed order
 * inside one labeled block. The first lookup that returns null leaves the block, and the id kept
 * from that step becomes the resource name in the thrown NullPointerException. When every lookup
 * succeeds, the private constructor copies the views into final fields, so a built instance holds
 * no null reference. The root view is stored twice, in rootLayout and rootContainer.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.easy.abroad.ad.view.NativeAdView;
import com.easy.abroad.common.view.text.XSTextView;
import com.easy.abroad.mine.view.XSShapeConstraintLayout;
import com.easy.abroad.view.GmsLoadingView;
import com.easy.abroad.view.ProgressButtonView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 应用详情页面(xml布局)ViewBinding绑定类
 * */
public final class ActivityAppDetailBinding implements ViewBinding {
    /**
     * The same ConstraintLayout that bind receives as rootView, and the value getRoot returns;
     * rootContainer points at this same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressButtonView downloadButton;

    @NonNull
    public final XSTextView remindButton;

    @NonNull
    public final ConstraintLayout netErrorLayout;

    @NonNull
    public final ConstraintLayout noDataLayout;

    @NonNull
    public final FrameLayout disclaimerLayout;

    @NonNull
    public final FrameLayout feedbackLayout;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final GmsLoadingView gmsLoadView;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final ImageView noNetImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final AppCompatImageView appDisableImage;

    @NonNull
    public final ImageView detailBgImage;

    @NonNull
    public final ShapeableImageView logoImage;

    /**
     * Bound from R.id.layout_ad, a different view from adFrame (R.id.frame_ad) and from
     * adPlaceholderView.
     */
    @NonNull
    public final NativeAdView adLayout;

    /**
     * Bound from R.id.ll_download; the view at that id must be a ConstraintLayout, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout downloadLayout;

    /**
     * Not a separate child lookup: bind passes the root view itself into this slot, so it is
     * identical to rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * Bound from R.id.recycler, a different list from serviceRecycler and strategyRecycler.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final XSShapeConstraintLayout remindAppPromptLayout;

    /**
     * Bound from R.id.remindCanNotInstall; the Layout suffix exists only in the field name.
     */
    @NonNull
    public final XSShapeConstraintLayout remindCanNotInstallLayout;

    @NonNull
    public final XSShapeConstraintLayout remindUpdateLayout;

    @NonNull
    public final RecyclerView serviceRecycler;

    @NonNull
    public final RecyclerView strategyRecycler;

    /**
     * Bound from R.id.text.
     */
    @NonNull
    public final TextView textView;

    /**
     * Bound from R.id.text1.
     */
    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final LinearLayout topContent;

    @NonNull
    public final TextView appPromptText;

    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView canNotInstallText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView downloadNumberText;

    @NonNull
    public final TextView downloadNumberTipText;

    @NonNull
    public final TextView expandText;

    @NonNull
    public final TextView foldText;

    @NonNull
    public final TextView generalDescText;

    @NonNull
    public final TextView localStrategyText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView netErrorMessageText;

    @NonNull
    public final TextView newVersionNameText;

    @NonNull
    public final TextView oldVersionNameText;

    @NonNull
    public final TextView rechargeServiceText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView sizeTipText;

    @NonNull
    public final TextView updateText;

    /**
     * Bound from R.id.view_ad_placeholder and typed as a plain View, so any widget type at that id
     * is accepted.
     */
    @NonNull
    public final View adPlaceholderView;

    /**
     * Private, so bind is the only way to build an instance, which keeps every field non-null.
     * Callers must pass arguments in exactly this parameter order. Many neighbouring parameters
     * share a type, so a swap would compile but wire the wrong view to a field.
     */
    private ActivityAppDetailBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ProgressButtonView downloadButton, @NonNull XSTextView remindButton,
            @NonNull ConstraintLayout netErrorLayout, @NonNull ConstraintLayout noDataLayout,
            @NonNull FrameLayout disclaimerLayout, @NonNull FrameLayout feedbackLayout,
            @NonNull FrameLayout adFrame, @NonNull GmsLoadingView gmsLoadView,
            @NonNull ImageView noDataImage, @NonNull ImageView noNetImage,
            @NonNull ImageView shareImage, @NonNull AppCompatImageView appDisableImage,
            @NonNull ImageView detailBgImage, @NonNull ShapeableImageView logoImage,
            @NonNull NativeAdView adLayout, @NonNull ConstraintLayout downloadLayout,
            @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView recyclerView,
            @NonNull XSShapeConstraintLayout remindAppPromptLayout,
            @NonNull XSShapeConstraintLayout remindCanNotInstallLayout,
            @NonNull XSShapeConstraintLayout remindUpdateLayout,
            @NonNull RecyclerView serviceRecycler, @NonNull RecyclerView strategyRecycler,
            @NonNull TextView textView, @NonNull TextView secondaryText,
            @NonNull ConstraintLayout topLayout, @NonNull LinearLayout topContent,
            @NonNull TextView appPromptText, @NonNull TextView backText,
            @NonNull TextView canNotInstallText, @NonNull TextView descText,
            @NonNull TextView downloadNumberText, @NonNull TextView downloadNumberTipText,
            @NonNull TextView expandText, @NonNull TextView foldText,
            @NonNull TextView generalDescText, @NonNull TextView localStrategyText,
            @NonNull TextView nameText, @NonNull TextView netErrorMessageText,
            @NonNull TextView newVersionNameText, @NonNull TextView oldVersionNameText,
            @NonNull TextView rechargeServiceText, @NonNull TextView sizeText,
            @NonNull TextView sizeTipText, @NonNull TextView updateText,
            @NonNull View adPlaceholderView) {
        this.rootLayout = rootLayout;
        this.downloadButton = downloadButton;
        this.remindButton = remindButton;
        this.netErrorLayout = netErrorLayout;
        this.noDataLayout = noDataLayout;
        this.disclaimerLayout = disclaimerLayout;
        this.feedbackLayout = feedbackLayout;
        this.adFrame = adFrame;
        this.gmsLoadView = gmsLoadView;
        this.noDataImage = noDataImage;
        this.noNetImage = noNetImage;
        this.shareImage = shareImage;
        this.appDisableImage = appDisableImage;
        this.detailBgImage = detailBgImage;
        this.logoImage = logoImage;
        this.adLayout = adLayout;
        this.downloadLayout = downloadLayout;
        // Receives the root view again, not a child found by id.
        this.rootContainer = rootContainer;
        this.recyclerView = recyclerView;
        this.remindAppPromptLayout = remindAppPromptLayout;
        this.remindCanNotInstallLayout = remindCanNotInstallLayout;
        this.remindUpdateLayout = remindUpdateLayout;
        this.serviceRecycler = serviceRecycler;
        this.strategyRecycler = strategyRecycler;
        this.textView = textView;
        this.secondaryText = secondaryText;
        this.topLayout = topLayout;
        this.topContent = topContent;
        this.appPromptText = appPromptText;
        this.backText = backText;
        this.canNotInstallText = canNotInstallText;
        this.descText = descText;
        this.downloadNumberText = downloadNumberText;
        this.downloadNumberTipText = downloadNumberTipText;
        this.expandText = expandText;
        this.foldText = foldText;
        this.generalDescText = generalDescText;
        this.localStrategyText = localStrategyText;
        this.nameText = nameText;
        this.netErrorMessageText = netErrorMessageText;
        this.newVersionNameText = newVersionNameText;
        this.oldVersionNameText = oldVersionNameText;
        this.rechargeServiceText = rechargeServiceText;
        this.sizeText = sizeText;
        this.sizeTipText = sizeTipText;
        this.updateText = updateText;
        this.adPlaceholderView = adPlaceholderView;
    }

    /**
     * Returns the view that was passed to bind, which is the top of the inflated layout; after
     * inflate(inflater) this view has no parent until the caller attaches it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container and must be added by the caller, for example through setContentView.
     */
    @NonNull
    public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand, so bind runs on the
     * layout's own root. When parent is given, LayoutInflater still uses it to build layout params
     * for the root, even if attachToParent is false.
     */
    @NonNull
    public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root; with true it would return parent,
        // and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required id in turn and builds the binding only when all are found. Otherwise it
     * throws NullPointerException naming the first missing id. For example, if tv_size is the
     * first null, the message is the fixed prefix followed by a name of the form
     * package:id/tv_size.
     */
    @NonNull
    public static ActivityAppDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is set before each lookup so that, when a break leaves
        // the block, it still names the view that was missing.
        int id;
        // Labeled block used as a forward jump: any break missingId skips the constructor call and
        // falls through to the error path below.
        missingId: {
            id = R.id.btn_download;
            // findChildViewById is generic, so the result is cast to the declared type at this
            // assignment. A view of another type at that id throws ClassCastException instead of
            // reaching the missing-id path. Null means no view with the id was found under
            // rootView.
            ProgressButtonView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.btnRemind;
            XSTextView remindButton = ViewBindings.findChildViewById(rootView, id);
            if (remindButton == null) {
                break missingId;
            }

            id = R.id.cl_net_error;
            ConstraintLayout netErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (netErrorLayout == null) {
                break missingId;
            }

            id = R.id.cl_not_data;
            ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.disclaimerLayout;
            FrameLayout disclaimerLayout = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerLayout == null) {
                break missingId;
            }

            id = R.id.feedbackLayout;
            FrameLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.frame_ad;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.gms_load_view;
            GmsLoadingView gmsLoadView = ViewBindings.findChildViewById(rootView, id);
            if (gmsLoadView == null) {
                break missingId;
            }

            id = R.id.image_no_data;
            ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.image_no_net;
            ImageView noNetImage = ViewBindings.findChildViewById(rootView, id);
            if (noNetImage == null) {
                break missingId;
            }

            id = R.id.image_share;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.iv_app_disable;
            AppCompatImageView appDisableImage = ViewBindings.findChildViewById(rootView, id);
            if (appDisableImage == null) {
                break missingId;
            }

            id = R.id.iv_detail_bg;
            ImageView detailBgImage = ViewBindings.findChildViewById(rootView, id);
            if (detailBgImage == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            NativeAdView adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.ll_download;
            ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here. That check runs only after the sixteen lookups above have
            // passed, so a missing earlier child is reported first. id still holds
            // R.id.ll_download at this point, but no break follows.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.remindAppPromptLayout;
            XSShapeConstraintLayout remindAppPromptLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindAppPromptLayout == null) {
                break missingId;
            }

            id = R.id.remindCanNotInstall;
            XSShapeConstraintLayout remindCanNotInstallLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindCanNotInstallLayout == null) {
                break missingId;
            }

            id = R.id.remindUpdateLayout;
            XSShapeConstraintLayout remindUpdateLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindUpdateLayout == null) {
                break missingId;
            }

            id = R.id.service_recycler;
            RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
            if (serviceRecycler == null) {
                break missingId;
            }

            id = R.id.strategy_recycler;
            RecyclerView strategyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (strategyRecycler == null) {
                break missingId;
            }

            id = R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.top;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.top_content;
            LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.tvAppPrompt;
            TextView appPromptText = ViewBindings.findChildViewById(rootView, id);
            if (appPromptText == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tvCanNotInstall;
            TextView canNotInstallText = ViewBindings.findChildViewById(rootView, id);
            if (canNotInstallText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_download_number;
            TextView downloadNumberText = ViewBindings.findChildViewById(rootView, id);
            if (downloadNumberText == null) {
                break missingId;
            }

            id = R.id.tv_download_number_tip;
            TextView downloadNumberTipText = ViewBindings.findChildViewById(rootView, id);
            if (downloadNumberTipText == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            TextView expandText = ViewBindings.findChildViewById(rootView, id);
            if (expandText == null) {
                break missingId;
            }

            id = R.id.tv_fold;
            TextView foldText = ViewBindings.findChildViewById(rootView, id);
            if (foldText == null) {
                break missingId;
            }

            id = R.id.tv_general_desc;
            TextView generalDescText = ViewBindings.findChildViewById(rootView, id);
            if (generalDescText == null) {
                break missingId;
            }

            id = R.id.tv_local_strategy;
            TextView localStrategyText = ViewBindings.findChildViewById(rootView, id);
            if (localStrategyText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_net_error_message;
            TextView netErrorMessageText = ViewBindings.findChildViewById(rootView, id);
            if (netErrorMessageText == null) {
                break missingId;
            }

            id = R.id.tv_new_versionName;
            TextView newVersionNameText = ViewBindings.findChildViewById(rootView, id);
            if (newVersionNameText == null) {
                break missingId;
            }

            id = R.id.tv_old_versionName;
            TextView oldVersionNameText = ViewBindings.findChildViewById(rootView, id);
            if (oldVersionNameText == null) {
                break missingId;
            }

            id = R.id.tv_recharge_service;
            TextView rechargeServiceText = ViewBindings.findChildViewById(rootView, id);
            if (rechargeServiceText == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.tv_size_tip;
            TextView sizeTipText = ViewBindings.findChildViewById(rootView, id);
            if (sizeTipText == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView updateText = ViewBindings.findChildViewById(rootView, id);
            if (updateText == null) {
                break missingId;
            }

            // The last required lookup; bind treats none of these views as optional, so removing
            // any checked id from the layout makes bind throw.
            id = R.id.view_ad_placeholder;
            View adPlaceholderView = ViewBindings.findChildViewById(rootView, id);
            if (adPlaceholderView == null) {
                break missingId;
            }

            // Casts rootView a second time for the rootLayout field and passes the local
            // rootLayout into the rootContainer slot, so both fields get the same object; the
            // arguments follow the constructor's parameter order.
            return new ActivityAppDetailBinding((ConstraintLayout) rootView, downloadButton,
                    remindButton, netErrorLayout, noDataLayout, disclaimerLayout, feedbackLayout,
                    adFrame, gmsLoadView, noDataImage, noNetImage, shareImage, appDisableImage,
                    detailBgImage, logoImage, adLayout, downloadLayout, rootLayout, recyclerView, remindAppPromptLayout,
                    remindCanNotInstallLayout, remindUpdateLayout, serviceRecycler, strategyRecycler, textView, secondaryText, topLayout, topContent, appPromptText, backText, canNotInstallText, descText, downloadNumberText, downloadNumberTipText, expandText, foldText, generalDescText, localStrategyText, nameText, netErrorMessageText, newVersionNameText, oldVersionNameText, rechargeServiceText, sizeText, sizeTipText, updateText, adPlaceholderView);
        }
        // Reached only through a break, so id is the first id whose lookup returned null;
        // getResourceName turns it into a readable name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
        // overloads, so callers need not check the result for null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
