/*
 * Function object that writes an install-entrance marker and the stored package name into a
 * tracking map, ignoring its string argument.
 */
package com.easy.abroad.fragments

class TrackInstallEntryLambda(private val pkgName: String) : Function2<MutableMap<String, String>, String, Unit> {

    fun fillTrackParams(trackEventMap: MutableMap<String, String>, value: String) {
        trackEventMap["installAppEntrance"] = "1"
        trackEventMap["pkgName"] = pkgName
    }

    override fun invoke(p1: MutableMap<String, String>, p2: String) {
        fillTrackParams(p1, p2)
    }
}
