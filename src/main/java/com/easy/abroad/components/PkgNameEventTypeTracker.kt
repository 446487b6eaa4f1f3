package com.easy.abroad.components

import com.calvitia.sdk.i

/**
 * Like PkgNameTracker, but also sets eventType to "2".
 */
val PkgNameEventTypeTracker:
        MutableMap<String, String>.(
            ServiceForegroundHook
        ) -> Unit = { it ->
    val calviTia = i.m()
    this["pkgName"] = calviTia.packageName
    this["eventType"] = "2"
}
