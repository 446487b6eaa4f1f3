package com.easy.abroad.components

import com.calvitia.sdk.i

/**
 * Fills the event map with the current package name under "pkgName".
 */
val PkgNameTracker:
        MutableMap<String, String>.(
            ServiceForegroundHook
        ) -> Unit = { it ->
    val calviTia = i.m()
    val pkgName = calviTia.packageName
    this["pkgName"] = pkgName
}
