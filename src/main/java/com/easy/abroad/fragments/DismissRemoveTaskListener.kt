/*
 * On popup dismissal, finishes the held translucent activity and removes its task from the
 * recent-apps list.
 */
package com.easy.abroad.fragments

import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.popup.UpdateItemAppPopup

class DismissRemoveTaskListener(private val activity: TranslucentActivity) : UpdateItemAppPopup.DismissListener {
    override fun onDismiss() {
        activity.finishAndRemoveTask()
    }
}
