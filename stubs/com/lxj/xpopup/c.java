// Stand-in for XPopup (com.lxj.xpopup, not served): the shrunk name `c` of XPopup and `c.b` of its Builder, which collects the settings and makes the popup.
package com.lxj.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class c {
    private c() {
    }

    /** Builder */
    public static class b {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public b(Context context) {
            this.context = context;
        }

        /** dismissOnBackPressed */
        public b L(Boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        /** dismissOnTouchOutside */
        public b M(Boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        /** autoFocusEditText: focus the popup's first text field when shown. */
        public b G(boolean value) {
            popupInfo.autoFocusEditText = value;
            return this;
        }

        /** enableDrag; the stand-in's bottom popups are not draggable, so there is nothing to turn off. */
        public b N(boolean value) {
            return this;
        }

        /** isLightNavigationBar */
        public b Z(boolean value) {
            popupInfo.isLightNavigationBar = value;
            return this;
        }

        /** moveUpToKeyboard: the popup's window resizes for the soft keyboard. */
        public b i0(boolean value) {
            popupInfo.moveUpToKeyboard = value;
            return this;
        }

        /** hasBlurBg */
        public b P(boolean value) {
            popupInfo.hasBlurBg = value;
            return this;
        }

        /** hasShadowBg */
        public b R(Boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        /** isDestroyOnDismiss */
        public b Y(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        /** isLightStatusBar */
        public b a0(boolean value) {
            popupInfo.isLightStatusBar = value;
            return this;
        }

        /** isViewMode: shown inside the activity's window instead of a dialog. */
        public b e0(boolean value) {
            popupInfo.isViewMode = value;
            return this;
        }

        /** animationDuration */
        public b b(int millis) {
            popupInfo.animationDuration = millis;
            return this;
        }

        /** offsetX */
        public b l0(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        /** offsetY */
        public b m0(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        /** popupAnimation */
        public b n0(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public b popupAnimation(PopupAnimation animation) {
            return n0(animation);
        }

        /** popupWidth */
        public b q0(int width) {
            popupInfo.popupWidth = width;
            return this;
        }

        /** setPopupCallback */
        public b s0(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** watchView: remembers where the view was last touched, for attached popups. */
        @SuppressLint("ClickableViewAccessibility")
        public b v0(View watchView) {
            watchView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupInfo.touchPoint = new PointF(event.getRawX(), event.getRawY());
                }
                return false;
            });
            return this;
        }

        /** customHostLifecycle: the popup closes when this lifecycle is destroyed. */
        public b K(Lifecycle lifecycle) {
            popupInfo.hostLifecycle = lifecycle;
            return this;
        }

        /** atView */
        public b E(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** asCustom */
        public BasePopupView r(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return r(popupView);
        }

        /** asLoading */
        public LoadingPopupView C(CharSequence title, int bindLayoutId, LoadingPopupView.b style) {
            LoadingPopupView popupView = new LoadingPopupView(context, bindLayoutId).setTitle(title);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading(CharSequence title, int bindLayoutId, LoadingPopupView.b style) {
            return C(title, bindLayoutId, style);
        }

        /** asImageViewer */
        public ImageViewerPopupView u(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSingleSrcView(srcView, url)
                    .setXPopupImageLoader(imageLoader);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return u(srcView, url, imageLoader);
        }

        /** asAttachList */
        public AttachListPopupView c(String[] data, int[] iconIds, OnSelectListener selectListener) {
            AttachListPopupView popupView = new AttachListPopupView(context, data, iconIds, selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
