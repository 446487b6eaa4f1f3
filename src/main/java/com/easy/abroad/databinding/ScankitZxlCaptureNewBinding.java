/*
 * Inflates or wraps the scankit_zxl_capture_new layout and holds typed references to its views,
 * with a RelativeLayout root and a ViewfinderView among them. Both inflate overloads end in bind,
 * the single place where views are looked up. bind searches for eighteen child ids in a fixed
 * order, stops at the first one missing and throws an exception that names that id. The root
 * itself fills two fields, rootView and rootLayout, so they always refer to the same object. Every
 * field is final and set once in the private constructor, which only bind calls.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.huawei.hms.scankit.ViewfinderView;

/**
 * ScankitZxlCaptureNewBinding
 */
public final class ScankitZxlCaptureNewBinding implements ViewBinding {
    /**
     * rootView
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * backIvIn
     */
    @NonNull
    public final ImageView backIvIn;

    /**
     * backLayout
     */
    @NonNull
    public final LinearLayout backLayout;

    /**
     * flashLightLayout
     */
    @NonNull
    public final FrameLayout flashLightLayout;

    /**
     * flashLightLl
     */
    @NonNull
    public final LinearLayout flashLightLl;

    /**
     * flashLightText
     */
    @NonNull
    public final TextView flashLightText;

    /**
     * galleryLayout
     */
    @NonNull
    public final LinearLayout galleryLayout;

    /**
     * imgBtn
     */
    @NonNull
    public final ImageView imgBtn;

    /**
     * ivFlash
     */
    @NonNull
    public final ImageView ivFlash;

    /**
     * ivScan
     */
    @NonNull
    public final ImageView ivScan;

    /**
     * layout
     */
    @NonNull
    public final FrameLayout layout;

    /**
     * scanLayout
     */
    @NonNull
    public final LinearLayout scanLayout;

    /**
     * rootLayout
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * scanTitle
     */
    @NonNull
    public final RelativeLayout scanTitle;

    /**
     * scanTitleLayout
     */
    @NonNull
    public final LinearLayout scanTitleLayout;

    /**
     * scankitTitleFrame
     */
    @NonNull
    public final FrameLayout scankitTitleFrame;

    /**
     * surfaceView
     */
    @NonNull
    public final TextureView surfaceView;

    /**
     * titleScan
     */
    @NonNull
    public final TextView titleScan;

    /**
     * titleScanLevelTwo
     */
    @NonNull
    public final TextView titleScanLevelTwo;

    /**
     * viewfinderView
     */
    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * ScankitZxlCaptureNewBinding
     *
     * @param rootView rootView
     * @param backIvIn backIvIn
     * @param backLayout backLayout
     * @param flashLightLayout flashLightLayout
     * @param flashLightLl flashLightLl
     * @param flashLightText flashLightText
     * @param galleryLayout galleryLayout
     * @param imgBtn imgBtn
     * @param ivFlash ivFlash
     * @param ivScan ivScan
     * @param layout layout
     * @param scanLayout scanLayout
     * @param rootLayout rootLayout
     * @param scanTitle scanTitle
     * @param scanTitleLayout scanTitleLayout
     * @param scankitTitleFrame scankitTitleFrame
     * @param surfaceView surfaceView
     * @param titleScan titleScan
     * @param titleScanLevelTwo titleScanLevelTwo
     * @param viewfinderView viewfinderView
     */
    private ScankitZxlCaptureNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIvIn,
            @NonNull LinearLayout backLayout, @NonNull FrameLayout flashLightLayout,
            @NonNull LinearLayout flashLightLl, @NonNull TextView flashLightText,
            @NonNull LinearLayout galleryLayout, @NonNull ImageView imgBtn,
            @NonNull ImageView ivFlash, @NonNull ImageView ivScan,
            @NonNull FrameLayout layout, @NonNull LinearLayout scanLayout,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout scanTitle,
            @NonNull LinearLayout scanTitleLayout, @NonNull FrameLayout scankitTitleFrame,
            @NonNull TextureView surfaceView, @NonNull TextView titleScan,
            @NonNull TextView titleScanLevelTwo, @NonNull ViewfinderView viewfinderView) {
        // Stores each reference as given, with no lookups or checks, because bind has already
        // rejected any null before calling this constructor.
        this.rootView = rootView;
        this.backIvIn = backIvIn;
        this.backLayout = backLayout;
        this.flashLightLayout = flashLightLayout;
        this.flashLightLl = flashLightLl;
        this.flashLightText = flashLightText;
        this.galleryLayout = galleryLayout;
        this.imgBtn = imgBtn;
        this.ivFlash = ivFlash;
        this.ivScan = ivScan;
        this.layout = layout;
        this.scanLayout = scanLayout;
        this.rootLayout = rootLayout;
        this.scanTitle = scanTitle;
        this.scanTitleLayout = scanTitleLayout;
        this.scankitTitleFrame = scankitTitleFrame;
        this.surfaceView = surfaceView;
        this.titleScan = titleScan;
        this.titleScanLevelTwo = titleScanLevelTwo;
        this.viewfinderView = viewfinderView;
    }

    /**
     * getRoot
     *
     * @return RelativeLayout
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root captured at bind time, which the ViewBinding interface exposes as the
        // layout's top view, narrowed here to RelativeLayout.
        return rootView;
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return ScankitZxlCaptureNewBinding
     */
    @NonNull
    public static ScankitZxlCaptureNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // unattached for the caller to add to a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param parent parent
     * @param attachToParent attachToParent
     * @return ScankitZxlCaptureNewBinding
     */
    @NonNull
    public static ScankitZxlCaptureNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params from it. attachToRoot is
        // false so the inflater itself never attaches and returns the layout's own root for bind,
        // rather than the parent.
        View root = inflater.inflate(R.layout.scankit_zxl_capture_new, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing-view exception from bind leaves the root
        // already added to parent.
        return bind(root);
    }

    /**
     * bind
     *
     * @param rootView rootView
     * @return ScankitZxlCaptureNewBinding
     */
    @NonNull
    public static ScankitZxlCaptureNewBinding bind(@NonNull View rootView) {
        // viewId always holds the id being looked up, so when a lookup fails the exception below
        // reports exactly that id. For example, if back_layout is absent, viewId was already set
        // to R.id.back_layout when its lookup returned null.
        int viewId = R.id.back_img_in;
        // Each break leaves this labelled block and falls through to the throw; the only normal
        // exit is the return at the end, reached once all eighteen lookups succeed.
        missingView: {
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, and returns null if rootView is not a ViewGroup, in which case this
            // first lookup fails and the error names back_img_in. The result type is inferred from
            // the variable, so a view with this id of another class throws ClassCastException
            // instead.
            ImageView backIvIn = ViewBindings.findChildViewById(rootView, viewId);
            if (backIvIn == null) {
                break missingView;
            }

            viewId = R.id.back_layout;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (backLayout == null) {
                break missingView;
            }

            viewId = R.id.flash_light_layout;
            FrameLayout flashLightLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (flashLightLayout == null) {
                break missingView;
            }

            viewId = R.id.flash_light_ll;
            LinearLayout flashLightLl = ViewBindings.findChildViewById(rootView, viewId);
            if (flashLightLl == null) {
                break missingView;
            }

            viewId = R.id.flash_light_text;
            TextView flashLightText = ViewBindings.findChildViewById(rootView, viewId);
            if (flashLightText == null) {
                break missingView;
            }

            viewId = R.id.gallery_Layout;
            LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (galleryLayout == null) {
                break missingView;
            }

            viewId = R.id.img_btn;
            ImageView imgBtn = ViewBindings.findChildViewById(rootView, viewId);
            if (imgBtn == null) {
                break missingView;
            }

            viewId = R.id.ivFlash;
            ImageView ivFlash = ViewBindings.findChildViewById(rootView, viewId);
            if (ivFlash == null) {
                break missingView;
            }

            viewId = R.id.ivScan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, viewId);
            if (ivScan == null) {
                break missingView;
            }

            viewId = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, viewId);
            if (layout == null) {
                break missingView;
            }

            viewId = R.id.scanLayout;
            LinearLayout scanLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (scanLayout == null) {
                break missingView;
            }

            // findChildViewById skips the root, so rootLayout is the root cast directly. If the
            // root is a ViewGroup but not a RelativeLayout, this cast throws ClassCastException
            // before the remaining lookups run.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            viewId = R.id.scan_title;
            RelativeLayout scanTitle = ViewBindings.findChildViewById(rootView, viewId);
            if (scanTitle == null) {
                break missingView;
            }

            viewId = R.id.scan_title_layout;
            LinearLayout scanTitleLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (scanTitleLayout == null) {
                break missingView;
            }

            viewId = R.id.scankit_title_frame;
            FrameLayout scankitTitleFrame = ViewBindings.findChildViewById(rootView, viewId);
            if (scankitTitleFrame == null) {
                break missingView;
            }

            // surfaceView is looked up as a TextureView, so the view with this id must be a
            // TextureView or a subclass for the assignment to succeed.
            viewId = R.id.surfaceView;
            TextureView surfaceView = ViewBindings.findChildViewById(rootView, viewId);
            if (surfaceView == null) {
                break missingView;
            }

            viewId = R.id.title_scan;
            TextView titleScan = ViewBindings.findChildViewById(rootView, viewId);
            if (titleScan == null) {
                break missingView;
            }

            viewId = R.id.title_scan_level_two;
            TextView titleScanLevelTwo = ViewBindings.findChildViewById(rootView, viewId);
            if (titleScanLevelTwo == null) {
                break missingView;
            }

            // viewfinderView has the com.huawei.hms.scankit ViewfinderView type, so the layout's
            // view with this id must be that class or a subclass.
            viewId = R.id.viewfinderView;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, viewId);
            if (viewfinderView == null) {
                break missingView;
            }

            // rootView is cast a second time for the rootView field; the result is the same object
            // already stored as rootLayout.
            return new ScankitZxlCaptureNewBinding((RelativeLayout) rootView, backIvIn, backLayout,
                    flashLightLayout, flashLightLl, flashLightText, galleryLayout, imgBtn, ivFlash, ivScan,
                    layout, scanLayout, rootLayout, scanTitle, scanTitleLayout, scankitTitleFrame, surfaceView,
                    titleScan, titleScanLevelTwo, viewfinderView);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // package:type/entry name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
