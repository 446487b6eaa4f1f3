/*
 * Describes one browser by display name, icon URL and package name, all required.
 */
package com.easy.abroad.response

data class RecommendBrowser(
    val appName: String,
    val iconUrl: String,
    val pkgName: String
)
