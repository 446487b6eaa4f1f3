package com.easy.abroad.popup.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.h

abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun X() {
        // The content view must carry FrameLayout.LayoutParams; otherwise this cast throws.
        x = createContentView().apply {
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        }
        u.addView(x)
    }

    /**
     * 浮层内容view
     */
    abstract fun createContentView(): View

    override fun getMaxWidth(): Int {
        // A j of 0 falls back to the ratio; e.g. h.r(context) of 1080 with 0.8 gives 864.
        return if (a_4.j == 0) {
            (h.r(context) * getMaxWidthRatio()).toInt()
        } else {
            a_4.j
        }
    }

    /**
     * 浮层弹窗宽度占屏幕的比值（0-1）
     */
    open fun getMaxWidthRatio(): Float {
        return 0.8f
    }
}
