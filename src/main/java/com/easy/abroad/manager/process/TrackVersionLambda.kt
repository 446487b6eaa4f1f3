/*
 * Writes the Bundle's base_info_version_name as appVersion, or an empty string if absent, and the
 * constructor's pkgName under pkgName.
 */
package com.easy.abroad.manager.process

import android.os.Bundle

internal class TrackVersionLambda(
    private val bundle: Bundle,
    private val pkgName: String
) : (MutableMap<String, String>, AppProcessKiller) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, killer: AppProcessKiller) {
        trackEventMap["appVersion"] = bundle.getString("base_info_version_name") ?: ""
        trackEventMap["pkgName"] = pkgName
    }
}
