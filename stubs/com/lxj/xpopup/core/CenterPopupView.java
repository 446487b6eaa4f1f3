// Stand-in for XPopup (com.lxj.xpopup, not served): a popup in the middle of the screen holding the app's layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.h;

public class CenterPopupView extends BasePopupView {
    /** centerPopupContainer */
    protected FrameLayout u;
    /** contentView */
    protected View x;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        u = new FrameLayout(context);
    }

    /** addInnerContent: puts the app's layout into the container. */
    protected void X() {
        x = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), u, false);
        LayoutParams lp = (LayoutParams) x.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        u.addView(x, lp);
    }

    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max == 0 ? (int) (h.r(getContext()) * 0.72f) : max;
    }

    @Override
    protected View buildContent() {
        X();
        setImpl(x);
        return addContainer(u, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
