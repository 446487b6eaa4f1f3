package com.easy.abroad.components

import android.app.AppOpsManager
import com.easy.abroad.ktx.logInfo
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.SandboxEngine
import java.lang.reflect.Method

class CheckOperationHook(private val appOpsHook: AppOpsHook) : HookInvoker() {
    override fun invokeHooked(receiver: Any, method: Method, args: Array<out Any?>?): Any? {
        // super.invokeHooked runs first, and only a MODE_ALLOWED result for opCode is lowered to
        // MODE_DEFAULT. A non-Int first argument never matches, and any error leaves the original
        // result.
        var result = super.invokeHooked(receiver, method, args)

        try {
            logInfo("checkOperation $result  ${SandboxEngine.getInstance().packageName} ${args?.joinToString(transform = ArgToStringFunction())}")
            if (result == AppOpsManager.MODE_ALLOWED) {
                val hit = args?.let {
                    appOpsHook.opCode == it[0] as? Int?
                } ?: false
                if (hit) {
                    result = AppOpsManager.MODE_DEFAULT
                }
            }
        } catch (e: Throwable) {
        }
        return result
    }
}
