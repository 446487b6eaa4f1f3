package com.easy.abroad.components

import android.Manifest
import android.content.pm.PackageManager
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.SandboxEngine
import java.lang.reflect.Method

/**
 * no read call logs this phone
 */
internal class CheckPermissionHook : HookInvoker() {
    /**
     * This runs with the real result already in hand. Only Viber asking for READ_CALL_LOG gets
     * PERMISSION_DENIED; missing or non-String args fall back to invokeResult.
     */
    override fun afterInvoke(
        receiver: Any,
        method: Method,
        args: Array<out Any?>?,
        invokeResult: Any?
    ): Any? {
        return try {
            val permissionName = args!![0] as String
            if ("com.viber.voip" == SandboxEngine.getInstance().packageName
                && Manifest.permission.READ_CALL_LOG == permissionName
            ) {
                PackageManager.PERMISSION_DENIED
            } else invokeResult
        } catch (e: Throwable) {
            e.printStackTrace()
            invokeResult
        }
    }
}
