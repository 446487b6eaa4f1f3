/*
 * Stores the given string under pkgName, replacing any earlier value.
 */
package com.easy.abroad.manager.process

internal val trackPkgNameLambda: (MutableMap<String, String>, String) -> Unit = { trackEventMap, it ->
    trackEventMap["pkgName"] = it
}
