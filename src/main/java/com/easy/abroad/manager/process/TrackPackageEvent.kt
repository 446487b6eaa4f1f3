package com.easy.abroad.manager.process

import android.os.Bundle

/**
 * Fields of a guest "little helper" popup event: the guest package and its version. Missing
 * values are stored as "".
 */
internal class TrackPackageEvent(
    private val bundle: Bundle
) : (MutableMap<String, String>, AppProcessKiller) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, killer: AppProcessKiller) {
        trackEventMap["pkgName"] = bundle.getString("base_info_package_name") ?: ""
        trackEventMap["appVersion"] = bundle.getString("base_info_version_name") ?: ""
    }
}
