package com.easy.abroad.listeners

import android.app.Notification
import android.graphics.drawable.Icon
import com.easy.abroad.components.NotificationHook
import com.easy.abroad.host.installInSandbox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A sandboxed app's notification as the notification hooks let it through: it shows the app's own icon. */
@RunWith(RobolectricTestRunner::class)
class AppNotificationInterceptorTest {
    @Test
    fun notificationOfAnAppWithAnAdaptiveIconGetsThatIconAsItsSmallIcon() {
        // The stub APK declares no icon, so the app has Android's default icon, an adaptive one.
        installInSandbox("com.example.chat", 1, "1", "Chat")
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
            .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("Hi").build()
        // The step of handleNotification that puts the app's name and icon on a notification it lets through.
        AppNotificationInterceptor::class.java.getDeclaredMethod("applyAppInfo", String::class.java, Notification::class.java)
            .apply { isAccessible = true }.invoke(AppNotificationInterceptor(), "com.example.chat", notification)
        assertEquals(Icon.TYPE_BITMAP, notification.smallIcon.type)
    }

    @Test
    fun foregroundNotificationOfAnAppWithAnAdaptiveIconGetsThatIconAsItsSmallIcon() {
        installInSandbox("com.example.chat", 1, "1", "Chat")
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
            .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle("Hi").build()
        // The icon step ServiceForegroundHook runs on an app's foreground-service notification.
        NotificationHook().applySmallIcon("com.example.chat", notification)
        assertEquals(Icon.TYPE_BITMAP, notification.smallIcon.type)
    }
}
