package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.popup.UpdateItemAppPopup

/**
 * 弹窗关闭监听器：当弹窗关闭时，关闭透明 Activity 并移除任务。
 * Popup dismiss listener: when popup dismissed, finishes the TranslucentActivity and removes task.
 */
class PopupDismissListener(private val activity: TranslucentActivity) : UpdateItemAppPopup.DismissListener {
    override fun onDismiss() {
        // Unlike finish, finishAndRemoveTask also drops the task from recents, so the translucent
        // host leaves no trace.
        activity.finishAndRemoveTask()
    }
}
