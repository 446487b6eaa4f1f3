package com.easy.abroad.components

import com.calvitia.sdk.application.HookInvoker
import com.calvitia.sdk.application.HookRegistry

class AppOpsHook : HookRegistry() {

    /**
     * Compared with the first argument of checkOperation in CheckOperationHook.
     */
    val opCode: Int = 92

    private val hooks by lazy {
        mapOf(
            "checkOperation" to CheckOperationHook(this)
        )
    }


    override fun getMethodHooks(): Map<String, HookInvoker> {
        return hooks
    }

}
