/*
 * Runs a foreground service whose notification offers a close action. That action sends a
 * broadcast to CloseServiceReceiver, which posts EventRegistry.INSTANCE on EventBus. The service,
 * registered while it exists, then drops its foreground state on the main thread.
 */
package com.easy.abroad.components

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.easy.abroad.R
import com.easy.abroad.event.EventRegistry
import com.easy.abroad.utils.NotificationHelper2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 后台保活（前台）服务
 */
class LiteKeepAliveService : Service() {
    companion object {
        // 目前不启动保活服务
        fun startKeepAlive(context: Context) {
        }

        fun sendCloseBroadcast(context: Context) {
            // This explicit broadcast to the receiver class is the same one the notification's
            // close action sends.
            context.sendBroadcast(Intent(context, CloseServiceReceiver::class.java))
        }
    }

    class CloseServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            EventBus.getDefault().post(EventRegistry.INSTANCE)
        }
    }

    private fun createCloseIntent(): PendingIntent {
        return PendingIntent.getBroadcast(this, 0, Intent(this, CloseServiceReceiver::class.java), 0)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        NotificationHelper2.startForegroundNotification(
            this,
            "KeepAlive",
            "KeepAlive",
            R.mipmap.ic_login_logo,
            getString(R.string.message_is_running, getString(R.string.app_name)),
            0,
            getString(R.string.close_keep_alive_service),
            createCloseIntent()
        )
        // Registration here and unregistration in onDestroy limit event delivery to the service's
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseServiceEvent(event: EventRegistry) {
        // This removes the notification and foreground state but does not stop the service itself.
        stopForeground(true)
    }
}
