/*
 * Sends the sandbox's installed package names, comma-joined, with the country id to the file
 * service to fetch the owner app list.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import com.calvitia.sdk.SandboxEngine

internal suspend fun fetchOwnerAppList(countryId: Int): BaseResponse<List<BasicAppInfoCard>> {
    val installedList = SandboxEngine.getInstance().installedPackageNames
    // A null installed list becomes an empty string; packages a and b become "a,b".
    val appDownloadedList = installedList?.joinToString(",") ?: ""
    val params = mutableMapOf<String, Any>()
    params["appDownloadedList"] = appDownloadedList
    params["countryId"] = countryId
    return ApiFactory.getFileServiceInstance().getOwnerAppList(params)
}
