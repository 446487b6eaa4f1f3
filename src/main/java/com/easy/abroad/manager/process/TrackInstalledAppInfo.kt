package com.easy.abroad.manager.process

import android.os.Bundle

/**
 * Adds the package the event was reported for and the version the guest reported.
 */
internal class TrackInstalledAppInfo(
    private val bundle: Bundle
) : (MutableMap<String, String>, String) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: String) {
        trackEventMap["pkgName"] = it
        trackEventMap["appVersion"] = bundle.getString("base_info_version_name") ?: ""
    }
}
