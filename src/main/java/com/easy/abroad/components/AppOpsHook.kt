package com.easy.abroad.components

import com.calvitia.sdk.application.n
import com.calvitia.sdk.application.t

class AppOpsHook : t() {

    /**
     * Compared with the first argument of checkOperation in CheckOperationHook.
     */
    val opCode: Int = 92

    private val hooks by lazy {
        mapOf(
            "checkOperation" to CheckOperationHook(this)
        )
    }


    override fun a(): Map<String, n> {
        return hooks
    }

}
