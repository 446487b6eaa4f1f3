/*
 * Hooks placeCall so that, for one named sandboxed package, a call is dropped when the calling
 * package fails a CALL_PHONE check. The calling package is taken as the first String argument.
 * Empty argument lists skip the check entirely.
 */
package com.easy.abroad.components

import android.Manifest
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.application.HookRegistry
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.utils.ArgUtils
import java.lang.reflect.Method

class PlaceCallHookProvider : HookRegistry() {
    override fun getMethodHooks(): Map<String, HookInvoker> = placeCallHooks

    private val placeCallHooks: Map<String, PlaceCallHook> by lazy {
        mapOf("placeCall" to PlaceCallHook())
    }

    // Drops the call for Twitter when the calling package lacks CALL_PHONE
    class PlaceCallHook : HookInvoker() {
        override fun invokeHooked(origin: Any, method: Method, args: Array<Any?>?): Any? {
            // With no arguments there is no calling package to check, so the call is forwarded
            // right away.
            if (args.isNullOrEmpty()) {
                return super.invokeHooked(origin, method, args)
            }
            try {
                // This may be null if no String argument is present, and it is passed to
                // checkPermission as is.
                val callingPackage = ArgUtils.getFirstArgOfType(args, String::class.java) as String?
                val packageNameNow = SandboxEngine.getInstance().packageName
                if (packageNameNow == "com.twitter.android") {
                    // Only a result of exactly -1 drops the call; any other value forwards it.
                    if (SandboxEngine.getInstance()
                            .checkPermission(callingPackage, Manifest.permission.CALL_PHONE) == -1
                    ) {
                        // The original placeCall is never invoked, and the caller gets null.
                        return null
                    }
                }
            } catch (_: Throwable) {
            }
            // Other packages, permitted callers, and any error raised above, reach the normal call here.
            return super.invokeHooked(origin, method, args)
        }
    }
}
