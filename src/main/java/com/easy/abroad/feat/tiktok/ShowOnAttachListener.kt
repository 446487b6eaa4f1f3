/*
 * Waits for the dialog view's first attach to a window. It then puts a DismissOnDetachListener on
 * the anchor view in its own place, so a later detach cancels the countdown.
 */
package com.easy.abroad.feat.tiktok

import android.view.View
import androidx.core.view.ViewCompat

/**
 * 监听窗口附加事件，附加后注册分离监听
 */
internal class ShowOnAttachListener(
    private val listenedView: View,
    private val anchorView: View,
    private val dialog: MayNotWorkDialog,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // 移除监听器，避免重复回调
        listenedView.removeOnAttachStateChangeListener(this)

        // 检查View是否已附加到窗口
        if (ViewCompat.isAttachedToWindow(anchorView)) {
            // 添加分离监听器处理关闭逻辑
            val dismissListener = DismissOnDetachListener(anchorView, dialog)
            anchorView.addOnAttachStateChangeListener(dismissListener)
        } else {
            // If the anchor is not attached at this point, the countdown is cancelled right away.
            dialog.handleOnDetach()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
