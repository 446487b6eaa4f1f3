// Stand-in for XPopup (com.lxj.xpopup, not served): an attached popup whose content sits in a bubble container.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends AttachPopupView {
    protected FrameLayout bubbleContainer;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubbleContainer = attachPopupContainer;
    }

    /** Puts the app's layout into the bubble. */
    protected void addInnerContent() {
        bubbleContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false));
    }

    @Override
    protected View buildContent() {
        addInnerContent();
        setImpl(bubbleContainer.getChildCount() > 0 ? bubbleContainer.getChildAt(0) : bubbleContainer);
        return addContainer(bubbleContainer, android.view.Gravity.TOP | android.view.Gravity.START,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
