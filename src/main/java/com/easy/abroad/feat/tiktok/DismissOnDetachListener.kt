/*
 * Cancels the dialog's countdown when the dialog's root view leaves its window, first
 * unregistering itself so it fires once per registration.
 */
package com.easy.abroad.feat.tiktok

import android.view.View

/**
 * 监听窗口分离事件，处理弹窗关闭逻辑
 */
internal class DismissOnDetachListener(
    private val listenedView: View,
    private val dialog: MayNotWorkDialog,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        // 移除监听器
        listenedView.removeOnAttachStateChangeListener(this)

        dialog.handleOnDetach()
    }
}
