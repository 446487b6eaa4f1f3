/*
 * Writes the activity's current package name into an event map, and writes an empty string when no
 * app info card is loaded yet.
 */
package com.easy.abroad.activities

class PackageNameTracker(private val activity: AppDetailActivity) : (MutableMap<String, String>, AppDetailActivity) -> Unit {
    override fun invoke(eventMap: MutableMap<String, String>, target: AppDetailActivity) {
        val appInfoCard = activity.getAppInfoCard()
        eventMap["pkgName"] = appInfoCard?.packageName ?: ""
    }
}
