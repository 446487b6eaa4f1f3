/*
 * Fills tracking fields for the package named by package_name. Version fields are added only when
 * the sandbox reports the package as installed and its package info is found, and pkgName and
 * trackExtras are always added. If package_name is absent, nothing is written.
 */
package com.easy.abroad.manager.process

import android.os.Bundle
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.utils.getVersionCodeLong
import com.calvitia.sdk.SandboxEngine

internal class TrackInstalledVersionLambda(
    private val bundle: Bundle
) : (MutableMap<String, String>, AppProcessKiller) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, killer: AppProcessKiller) {
        val packageName = bundle.getString("package_name")
        if (packageName != null) {
            if (SandboxEngine.getInstance().isPackageInstalled(packageName)) {
                packageName.getPackageInfo3()?.apply {
                    trackEventMap["appVersion"] = versionName
                    trackEventMap["installedVersionCode"] = getVersionCodeLong(this).toString()
                }
            }
            trackEventMap["pkgName"] = packageName
            // If base_info_package_name is absent, trackExtras is set to an empty string rather
            // than left out.
            trackEventMap["trackExtras"] = bundle.getString("base_info_package_name") ?: ""
        }
    }
}
