/*
 * Holds four optional show flags for app sections, each null until set.
 */
package com.easy.abroad.fragments

data class ThirdAppEvent(
    var showBanner: Boolean? = null,
    var showUninstallApp: Boolean? = null,
    var showAppRecommend: Boolean? = null,
    var showServiceApp: Boolean? = null
)
