// Stand-in for XPopup (com.lxj.xpopup, not served): a popup placed next to a view (atView) or at the last touch on the watched view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    final FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
    }

    @Override
    protected View buildContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
        attachPopupContainer.addView(content);
        setImpl(content);
        return addContainer(attachPopupContainer, Gravity.TOP | Gravity.START, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Below the anchor when it fits, else above; kept on screen. */
    @Override
    protected void placeContent(View content) {
        int[] host = new int[2];
        getLocationOnScreen(host);
        Rect anchor = new Rect();
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            anchor.set(at[0], at[1], at[0] + popupInfo.atView.getWidth(), at[1] + popupInfo.atView.getHeight());
        } else if (popupInfo.touchPoint != null) {
            anchor.set((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y,
                    (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        } else {
            return;
        }
        int w = content.getWidth();
        int hgt = content.getHeight();
        int left = anchor.left - host[0] + popupInfo.offsetX;
        int top = anchor.bottom - host[1] + popupInfo.offsetY;
        if (top + hgt > getHeight() && anchor.top - host[1] - hgt - popupInfo.offsetY >= 0) {
            top = anchor.top - host[1] - hgt - popupInfo.offsetY;
        }
        left = Math.max(0, Math.min(left, getWidth() - w));
        content.setTranslationX(left);
        content.setTranslationY(Math.max(0, top));
    }
}
