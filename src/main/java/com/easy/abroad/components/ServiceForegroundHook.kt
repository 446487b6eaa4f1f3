package com.easy.abroad.components

import android.app.Notification
import com.easy.abroad.common.sensitive.SensitiveWords
import com.easy.abroad.ktx.trackEventMap
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.SandboxEngine
import java.lang.reflect.Method

class ServiceForegroundHook(private val notificationHook: NotificationHook) : HookInvoker() {
    override fun invokeHooked(
        receiver: Any?,
        method: Method?,
        args: Array<out Any?>?
    ): Any? {

        var appNameText: CharSequence? = null
        var safeNotification: Notification? = null
        // Works on a copy so the Notification at index 3 can be swapped without touching the
        // caller's array. If anything in runCatching fails, the unchanged copy is passed on.
        val argsToModify = args?.toMutableList()
        // 修改通知标题为应用名
        runCatching {
            val applicationInfo =
                SandboxEngine.getInstance().getApplicationInfo(SandboxEngine.getInstance().packageName, 0)
                    ?: return@runCatching
            val packageManager = com.calvitia.sdk.context.AppContext.getApplicationContext().packageManager
            appNameText = applicationInfo.loadLabel(packageManager) ?: return@runCatching
            safeNotification = (args?.get(3) as? Notification) ?: return@runCatching
            // YouTube, Twitter, black-listed and sensitive-media apps get a replacement
            // notification. All other apps keep their own, with only the small icon applied.
            if (SandboxEngine.getInstance().packageName == "com.google.android.youtube"
                || SandboxEngine.getInstance().packageName == "com.twitter.android"
                || SensitiveWords.blackAppSet
                    .contains(SandboxEngine.getInstance().packageName)
                || SensitiveWords.sensitiveMediaNotificationSet.contains(SandboxEngine.getInstance().packageName) == true
            ) {
                if (SensitiveWords.blackAppSet
                        .contains(SandboxEngine.getInstance().packageName)
                ) {
                    // Black-listed apps report A56602 with pkgName only; the rest report A56601
                    // with pkgName and eventType.
                    this@ServiceForegroundHook.trackEventMap("A56602", PkgNameTracker)
                } else {
                    this@ServiceForegroundHook.trackEventMap("A56601", PkgNameEventTypeTracker)
                }
                // For the label "YouTube", the title becomes "YouTube正在后台运行中". The text is set to
                // "" so none of the original content shows.
                val contentTitle = StringBuilder(appNameText)
                    .append("正在后台运行中").toString()
                // Small icon, category, channel and delete intent are copied over, so the
                // replacement posts to the same channel as the original.
                val newNotification = Notification.Builder(com.calvitia.sdk.context.AppContext.getApplicationContext())
                    .setSmallIcon(safeNotification!!.smallIcon)
                    .setContentText("")
                    .setContentTitle(contentTitle)
                    .setCategory(safeNotification!!.category)
                    .setChannelId(safeNotification!!.channelId)
                    .setDeleteIntent(safeNotification!!.deleteIntent)
                    .build().also {
                        val pkgName = SandboxEngine.getInstance().packageName
                        this@ServiceForegroundHook.notificationHook.applySmallIcon(pkgName, it)
                    }
                // Replaces the flags that build() produced with the original's flags, or 0 if it
                // is null.
                newNotification.flags = safeNotification?.flags ?: 0
                argsToModify?.set(3, newNotification)
            } else {
                notificationHook.applySmallIcon(SandboxEngine.getInstance().packageName, safeNotification!!)
            }
        }
        return super.invokeHooked(receiver, method, argsToModify?.toTypedArray() ?: args)
    }
}
