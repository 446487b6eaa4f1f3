package com.easy.abroad.utils

import com.calvitia.sdk.SandboxEngine

/**
 * Before WhatsApp is put on the white list and repaired, its running sandbox processes are ended,
 * so that it starts again from a clean state.
 */
object WhatsAppResetUtils {
    private val whatsAppPackages = listOf("com.whatsapp", "com.whatsapp.w4b")

    fun resetWhatsAppEnvironment() {
        whatsAppPackages.forEach { pkg ->
            runCatching { SandboxEngine.getInstance().killProcess(pkg) }
        }
    }
}
