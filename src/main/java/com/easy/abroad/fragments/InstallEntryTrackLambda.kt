/*
 * Adds an install-entrance flag of "1" and the stored package name to a tracking-event map.
 */
package com.easy.abroad.fragments

class InstallEntryTrackLambda(private val pkgName: String) :
    (MutableMap<String, String>, String) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: String) {
        trackEventMap["installAppEntrance"] = "1"
        trackEventMap["pkgName"] = pkgName
    }
}
