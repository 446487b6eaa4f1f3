package com.easy.abroad.components

import com.calvitia.sdk.SandboxEngine

/**
 * Fills the event map with the current package name under "pkgName".
 */
val PkgNameTracker:
        MutableMap<String, String>.(
            ServiceForegroundHook
        ) -> Unit = { it ->
    val calviTia = SandboxEngine.getInstance()
    val pkgName = calviTia.packageName
    this["pkgName"] = pkgName
}
