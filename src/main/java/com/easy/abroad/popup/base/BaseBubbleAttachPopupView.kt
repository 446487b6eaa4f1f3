package com.easy.abroad.popup.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BubbleAttachPopupView

/**
 * Describe: 自定义BubbleAttachPopupView
 */
abstract class BaseBubbleAttachPopupView(context: Context) : BubbleAttachPopupView(context) {

    var contentView: View? = null

    /**
     * Keeps the created view in contentView so subclasses can reach it after it is added to w.
     */
    override fun X() {
        val view = createContentView()
        contentView = view
        w.addView(view)
    }

    abstract fun createContentView(): View
}
