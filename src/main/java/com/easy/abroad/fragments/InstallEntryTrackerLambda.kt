/*
 * Marks a tracking map as an install entry and sets its package name from the value captured at
 * construction.
 */
package com.easy.abroad.fragments

private class InstallEntryTrackerLambda(
    private val pkgName: String
) : (MutableMap<String, String>, String) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: String) {
        trackEventMap["installAppEntrance"] = "1"
        trackEventMap["pkgName"] = pkgName
    }
}
