package com.easy.abroad.utils

import com.calvitia.sdk.SandboxEngine
import com.calvitia.sdk.SandboxService
import java.io.File

/** What a WhatsApp installed in the sandbox has registered, read from its own preferences. */
object WhatsAppCloudManager {
    private val countryCodeRegex = Regex("<string name=\"cc\">([^<]*)</string>")
    private val phoneRegex = Regex("<string name=\"ph\">([^<]*)</string>")

    /** The registered phone number ("+" country code and number), or "" when none is registered. */
    fun getRegisteredPhone(packageName: String): String = runCatching {
        val dataDir = SandboxEngine.getInstance().getPackageDir(packageName, SandboxService.DATA_DIR)
        val prefs = File(dataDir, "shared_prefs/${packageName}_preferences_light.xml")
        if (!prefs.isFile) return ""
        val text = prefs.readText()
        val phone = phoneRegex.find(text)?.groupValues?.get(1).orEmpty()
        if (phone.isEmpty()) "" else "+" + countryCodeRegex.find(text)?.groupValues?.get(1).orEmpty() + phone
    }.getOrDefault("")
}
