/*
 * Asks the file service for the latest app card and, when it has a download URL, shows an update
 * popup. The popup's dismissal goes through DismissCallbackWrapper. Every path that shows no popup
 * clears the queue's popup-shown flag itself.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.CjyAppCard
import com.easy.abroad.popup.UpdateItemAppPopup
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchUpdateApp(activity: AppCompatActivity, listener: UpdateItemAppPopup.DismissListener?) {
    try {
        val response = ApiFactory.getFileServiceInstance().getLatestCjyApp()
        if (response.isSucceed) {
            val card: CjyAppCard? = response.data
            // A null card or a null URL falls through to the else branch and shows no popup.
            if (card?.downloadUrl != null) {
                val popup = UpdateItemAppPopup(activity, card)
                    .setDismissListener(DismissCallbackWrapper(listener))
                popup.showUpdateDialog()
            } else {
                DownloadQueueManager.setPopupShown(false)
            }
        } else {
            DownloadQueueManager.setPopupShown(false)
            ToastUtils.showShort(response.msg)
        }
    } catch (e: Exception) {
        DownloadQueueManager.setPopupShown(false)
        // The flag is cleared before this check, so a cancelled coroutine also resets it. The
        // rethrow lets cancellation propagate instead of showing a toast.
        if (e is CancellationException) throw e
        ToastUtils.showShort("网络错误")
    }
}
