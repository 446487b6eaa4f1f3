package com.easy.abroad.ktx

import com.easy.abroad.event.AppStatus
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong
import com.calvitia.sdk.SandboxEngine

/**
 * A card for a package installed in the sandbox that the server did not return: installed,
 * with the installed version and its first install time as the sequence.
 */
fun createInstalledCard(packageName: String, name: String?): BasicAppInfoCard {
    val packageInfo = SandboxEngine.getInstance().getPackageInfo(packageName, 0)
    return BasicAppInfoCard(
        name = name,
        packageName = packageName,
        versionCode = packageInfo?.getVersionCodeLong() ?: 0L,
        versionName = packageInfo?.versionName,
        appStatus = AppStatus.INSTALLED.code,
        installedSequence = packageInfo?.firstInstallTime ?: 0L,
    )
}

@JvmName("createInstalledCardOf")
fun String.createInstalledCard(name: String?): BasicAppInfoCard = createInstalledCard(this, name)
