/*
 * Hooks getPhoneId so one named package sees a usable slot instead of an invalid result. The
 * original call always runs first, and each call is logged. Any exception from logging or the
 * check is caught, and the original result is returned.
 */
package com.easy.abroad.components

import com.blankj.utilcode.util.LogUtils
import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.application.HookRegistry
import com.calvitia.sdk.SandboxEngine
import java.lang.reflect.Method

class PhoneIdHookProvider : HookRegistry() {
    override fun getMethodHooks(): Map<String, HookInvoker> = phoneIdHooks

    /**
     * Only one method name is hooked here.
     */
    private val phoneIdHooks: Map<String, PhoneIdHook> by lazy {
        mapOf("getPhoneId" to PhoneIdHook())
    }

    // Reports slot 0 to Maps instead of an invalid phone id
    class PhoneIdHook : HookInvoker() {
        override fun invokeHooked(origin: Any, method: Method, args: Array<Any?>?): Any? {
            // The real value is fetched before the check, because the decision depends on it.
            val result = super.invokeHooked(origin, method, args)
            try {
                com.calvitia.sdk.logger.Logger.log("StubProxy getPhoneId called by ${SandboxEngine.getInstance().packageName}, original result=$result")
                if (SandboxEngine.getInstance().packageName == "com.google.android.apps.maps" && result is Int && (result == -1 || result == Int.MAX_VALUE)) {
                    // For example, an original -1 or Int.MAX_VALUE becomes 0 for that package,
                    // while any other result, such as 1, passes through unchanged.
                    return 0
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            return result
        }
    }
}
