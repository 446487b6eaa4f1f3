/*
 * Clears all of the app's notifications when a card carries a non-blank clearNotifyFlag: the flag
 * is passed as the key to runOncePerKey along with CancelAllTask, which posts cancelAll to the
 * main looper.
 */
package com.easy.abroad.common.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.easy.abroad.common.task.runOncePerKey
import com.easy.abroad.model.AppConfigCard
import com.calvitia.sdk.context.AppContext

object NotificationCanceller {

    fun scheduleClear(card: AppConfigCard?) {
        card ?: return
        // A null or blank flag skips the task entirely.
        card.clearNotifyFlag?.takeIf { it.isNotBlank() }?.let { flag ->
            runOncePerKey(flag, CancelAllTask)
        }
    }

    private object CancelAllTask : () -> Unit {
        override fun invoke() {
            postCancel()
        }

        private fun postCancel() {
            Handler(Looper.getMainLooper()).post { cancelNotifications() }
        }

        private fun cancelNotifications() {
            cancelAll()
        }
    }

    fun cancelAll() {
        // Returns quietly if the service is not a NotificationManager.
        val manager = AppContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.cancelAll()
    }
}
