/*
 * Wraps a popup dismiss listener so the queue's popup-shown flag is cleared before the wrapped
 * listener, if any, runs.
 */
package com.easy.abroad.manager

import com.easy.abroad.popup.UpdateItemAppPopup

class DismissCallbackWrapper(private val listener: UpdateItemAppPopup.DismissListener?) :
    UpdateItemAppPopup.DismissListener {
    override fun onDismiss() {
        DownloadQueueManager.setPopupShown(false)
        listener?.onDismiss()
    }
}
