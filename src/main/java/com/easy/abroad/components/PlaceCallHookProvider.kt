package com.easy.abroad.components

import android.Manifest
import com.calvitia.sdk.application.n
import com.calvitia.sdk.application.t
import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.utils.ArgUtils
import java.lang.reflect.Method

class PlaceCallHookProvider : t() {
    override fun a(): Map<String, n> = placeCallHooks

    private val placeCallHooks: Map<String, PlaceCallHook> by lazy {
        mapOf("placeCall" to PlaceCallHook())
    }

    // Drops the call for Twitter when the calling package lacks CALL_PHONE
    class PlaceCallHook : n() {
        override fun d(origin: Any, method: Method, args: Array<Any?>?): Any? {
            // With no args there is no calling package to check, so the call goes straight
            // through.
            if (args.isNullOrEmpty()) {
                return super.d(origin, method, args)
            }
            try {
                // The calling package is the String argument picked out of args by a.u.
                val callingPackage = ArgUtils.getFirstArgOfType(args, String::class.java) as String?
                val packageNameNow = SandboxEngine.getInstance().packageName
                if (packageNameNow == "com.twitter.android") {
                    // -1 means the permission is denied. Returning null skips the real placeCall.
                    if (SandboxEngine.getInstance()
                            .checkPermission(callingPackage, Manifest.permission.CALL_PHONE) == -1
                    ) {
                        return null
                    }
                }
            } catch (_: Throwable) {
            }
            // Other packages, permitted callers, and any error raised above, reach the normal call here.
            return super.d(origin, method, args)
        }
    }
}
