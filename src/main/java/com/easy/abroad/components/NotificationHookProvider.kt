/*
 * Lets a sandboxed app's notifications be dropped before they are posted, by hooking three
 * notification-enqueue methods by name. Each hook finds the Notification argument by its type,
 * asks one shared AppNotificationInterceptor whether the sandbox's current package should be
 * blocked, and either returns null or forwards to the original call. Any failure during the check
 * is only printed, and the call goes ahead.
 */
package com.easy.abroad.components

import android.app.Notification
import com.easy.abroad.listeners.AppNotificationInterceptor
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.application.HookRegistry
import com.calvitia.sdk.SandboxEngine
import java.lang.reflect.Method

class NotificationHookProvider : HookRegistry() {
    /**
     * Returns the same lazily built map each time, keyed by the hooked method's name.
     */
    override fun getMethodHooks(): Map<String, HookInvoker> = hooks

    /**
     * Built on first access, so all three hooks share one interceptor instance.
     */
    private val hooks: Map<String, HookInvoker> by lazy {
        val interceptor = AppNotificationInterceptor()
        buildMap {
            put("enqueueNotification", EnqueueNotificationHook(interceptor))
            put("enqueueNotificationWithTag", EnqueueNotificationWithTagHook(interceptor))
            put(
                "enqueueNotificationWithTagPriority",
                EnqueueNotificationWithTagPriorityHook(interceptor)
            )
        }
    }

    // Drops the notification when the interceptor rejects it for the current app
    private inner class EnqueueNotificationHook(
        private val interceptor: AppNotificationInterceptor
    ) : HookInvoker() {

        override fun invokeHooked(
            origin: Any,
            method: Method,
            args: Array<Any?>?
        ): Any? {
            try {
                // Found by type rather than a fixed position, so the same code works whichever
                // argument list the variant has; -1 means no exact Notification match.
                val notificationIndex = indexOfArgType(args, Notification::class.java)
                // If the index falls outside the array, takeIf turns the whole chain into null
                // instead of letting get throw.
                val notification = args.takeIf { notificationIndex > 0 && it!!.size > notificationIndex }
                    ?.get(notificationIndex) as? Notification
                if (notification != null) {
                    val packageName = SandboxEngine.getInstance().packageName
                    if (interceptor.shouldBlockNotification(packageName, notification)) {
                        // Returning null skips the original enqueue, so the caller receives null.
                        return null
                    }
                }
            } catch (t: Throwable) {
                // A failure in the lookup or in the interceptor never drops the notification; it
                // only falls through to the forward below.
                t.printStackTrace()
            }
            // Arguments are passed on unchanged, because the check only reads them.
            return super.invokeHooked(origin, method, args)
        }
    }

    /**
     * Applies the same block check to enqueueNotificationWithTag; the extra tag argument doesn't
     * matter because the Notification is located by type.
     */
    private inner class EnqueueNotificationWithTagHook(
        private val interceptor: AppNotificationInterceptor
    ) : HookInvoker() {

        override fun invokeHooked(
            origin: Any,
            method: Method,
            args: Array<Any?>?
        ): Any? {
            try {
                val notificationIndex = indexOfArgType(args, Notification::class.java)
                val notification = args.takeIf { notificationIndex > 0 && it!!.size > notificationIndex }
                    ?.get(notificationIndex) as? Notification
                if (notification != null) {
                    val packageName = SandboxEngine.getInstance().packageName
                    if (interceptor.shouldBlockNotification(packageName, notification)) {
                        return null
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return super.invokeHooked(origin, method, args)
        }
    }

    /**
     * The same check again for enqueueNotificationWithTagPriority.
     */
    private inner class EnqueueNotificationWithTagPriorityHook(
        private val interceptor: AppNotificationInterceptor
    ) : HookInvoker() {

        override fun invokeHooked(
            origin: Any,
            method: Method,
            args: Array<Any?>?
        ): Any? {
            try {
                val notificationIndex = indexOfArgType(args, Notification::class.java)
                val notification = args.takeIf { notificationIndex > 0 && it!!.size > notificationIndex }
                    ?.get(notificationIndex) as? Notification
                if (notification != null) {
                    val packageName = SandboxEngine.getInstance().packageName
                    if (interceptor.shouldBlockNotification(packageName, notification)) {
                        return null
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return super.invokeHooked(origin, method, args)
        }
    }

    // Index of the first argument whose class is exactly [type], or -1
    fun indexOfArgType(args: Array<Any?>?, type: Class<*>): Int {
        // A null or empty array gives -1, and the callers read that as no notification.
        if (args.isNullOrEmpty()) return -1
        args.forEachIndexed { index, arg ->
            if (arg?.javaClass == type) {
                return index
            }
        }
        return -1
    }
}
