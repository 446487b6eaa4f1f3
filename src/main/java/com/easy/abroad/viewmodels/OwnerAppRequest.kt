/*
 * Requests the owner app list for a country and sends along the package names installed in the
 * sandbox engine.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import com.calvitia.sdk.SandboxEngine

suspend fun fetchOwnerApps(countryId: Int): BaseResponse<MutableList<BasicAppInfoCard>> {
    // Example: packages a.b and c.d give "a.b,c.d", and a null list gives an empty string.
    val installedList = SandboxEngine.getInstance().installedPackageNames?.joinToString(",") ?: ""
    val param = mutableMapOf<String, Any>(
        "appDownloadedList" to installedList,
        "countryId" to countryId
    )
    return ApiFactory.getFileServiceInstance().getOwnerAppList(param)
}
