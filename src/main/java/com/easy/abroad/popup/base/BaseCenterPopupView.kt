/*
 * Base for centered XPopup views: subclasses supply the content view, which is centered in
 * centerPopupContainer and sized through getMaxWidth() and getMaxWidthRatio().
 */
package com.easy.abroad.popup.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun addInnerContent() {
        // The cast requires the created view to already carry FrameLayout.LayoutParams, e.g.
        // inflated against a FrameLayout parent without attaching.
        contentView = createContentView().apply {
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        }
        centerPopupContainer.addView(contentView)
    }

    /**
     * 浮层内容view
     */
    abstract fun createContentView(): View

    override fun getMaxWidth(): Int {
        // A maxWidth of 0 falls back to the ratio; e.g. XPopupUtils.getAppWidth(context) of 1080 with 0.8 gives 864.
        return if (popupInfo.maxWidth == 0) {
            (XPopupUtils.getAppWidth(context) * getMaxWidthRatio()).toInt()
        } else {
            popupInfo.maxWidth
        }
    }

    /**
     * 浮层弹窗宽度占屏幕的比值（0-1）
     */
    open fun getMaxWidthRatio(): Float {
        // Used only when popupInfo.maxWidth is 0.
        return 0.8f
    }
}
