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
     * Keeps the created view in contentView so subclasses can reach it after it is added to bubbleContainer.
     */
    override fun addInnerContent() {
        val view = createContentView()
        contentView = view
        bubbleContainer.addView(view)
    }

    abstract fun createContentView(): View
}
