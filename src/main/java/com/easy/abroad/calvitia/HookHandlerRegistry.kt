/*
 * Supplies a hook table keyed by method name whose only entry, "set", is served by
 * PackageFilterHandler. Before the call, the handler scans the string arguments and short-circuits
 * when one names a package other than Google Play services that ForegroundTracker does not report
 * as started. Otherwise the call goes ahead, and any exception from the underlying invocation
 * becomes a null result.
 */
package com.easy.abroad.calvitia

import com.easy.abroad.listeners.ForegroundTracker
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.application.HookRegistry
import java.lang.reflect.Method

class HookHandlerRegistry : HookRegistry() {

    /**
     * Filled once in init; getMethodHooks hands out this same mutable map.
     */
    private val handlers: MutableMap<String, HookInvoker> = mutableMapOf()

    init {
        handlers["set"] = PackageFilterHandler()
    }

    override fun getMethodHooks(): Map<String, HookInvoker?> {
        return handlers
    }

    class PackageFilterHandler : HookInvoker() {
        // Any string argument other than GMS whose package is not started short-circuits the call
        override fun beforeInvoke(who: Any?, method: Method?, args: Array<out Any?>?): Boolean {
            args?.let {
                it.forEach {
                    // Non-string arguments are ignored, and a single unstarted package among
                    // several strings is enough to return true.
                    if (it is String && it != "com.google.android.gms") {
                        if (!ForegroundTracker.isPackageStarted(it)) {
                            return true
                        }
                    }
                }
            }
            // Reached when args is null or empty, or when every string is GMS or a started
            // package.
            return super.beforeInvoke(who, method, args)
        }

        // Failures of the original call are swallowed
        override fun invokeHooked(who: Any?, method: Method?, args: Array<out Any?>?): Any? {
            return try {
                super.invokeHooked(who, method, args)
            }catch (e:Exception) {
                null
            }
        }
    }
}
