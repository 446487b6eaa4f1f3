// Stand-in for XPopup (com.lxj.xpopup, not served): a popup in the middle of the screen holding the app's layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected View contentView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
    }

    /** Puts the app's layout into the container. */
    protected void addInnerContent() {
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        centerPopupContainer.addView(contentView, lp);
    }

    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max == 0 ? (int) (XPopupUtils.getAppWidth(getContext()) * 0.72f) : max;
    }

    @Override
    protected View buildContent() {
        addInnerContent();
        setImpl(contentView);
        return addContainer(centerPopupContainer, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
