/*
 * Holds app version and update prompt data; updateBtnColor has no default, so every construction
 * must supply it.
 */
package com.easy.abroad.model

data class ForceUpdateBean(
    var appName: String = "",
    var appPackageName: String = "",
    var appVersionCode: String = "",
    var appVersionName: String = "",
    var updateTitle: String = "",
    var updateMessage: String = "",
    var updateBtnColor: Int,
    var updateBtnText: String = ""
)
