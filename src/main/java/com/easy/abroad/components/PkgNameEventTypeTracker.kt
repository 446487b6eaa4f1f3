package com.easy.abroad.components

import com.calvitia.sdk.SandboxEngine

/**
 * Like PkgNameTracker, but also sets eventType to "2".
 */
val PkgNameEventTypeTracker:
        MutableMap<String, String>.(
            ServiceForegroundHook
        ) -> Unit = { it ->
    val calviTia = SandboxEngine.getInstance()
    this["pkgName"] = calviTia.packageName
    this["eventType"] = "2"
}
