// Stand-in for XPopup (com.lxj.xpopup, not served): an attached popup whose content sits in a bubble container.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends AttachPopupView {
    /** bubbleContainer */
    protected FrameLayout w;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        w = attachPopupContainer;
    }

    /** addInnerContent: puts the app's layout into the bubble. */
    protected void X() {
        w.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), w, false));
    }

    @Override
    protected View buildContent() {
        X();
        setImpl(w.getChildCount() > 0 ? w.getChildAt(0) : w);
        return addContainer(w, android.view.Gravity.TOP | android.view.Gravity.START,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
