package com.easy.abroad.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

/** Foreground-service notifications: one channel per id, one ongoing notification with an action. */
object NotificationHelper2 {
    private const val FOREGROUND_NOTIFICATION_ID = 0x4b41

    fun startForegroundNotification(
        service: Service,
        channelId: String,
        channelName: String,
        @DrawableRes smallIcon: Int,
        contentText: String,
        priority: Int,
        actionTitle: String,
        actionIntent: PendingIntent,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(NotificationManager::class.java)
            if (manager?.getNotificationChannel(channelId) == null) {
                manager?.createNotificationChannel(
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        val notification = NotificationCompat.Builder(service, channelId)
            .setSmallIcon(smallIcon)
            .setContentText(contentText)
            .setPriority(priority)
            .setOngoing(true)
            .addAction(0, actionTitle, actionIntent)
            .build()
        service.startForeground(FOREGROUND_NOTIFICATION_ID, notification)
    }
}
