/*
 * Asks the file service for the app cards that match the packages installed in the sandbox engine,
 * sending their names together with the country id.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.CoroutineScope

class DownloadedAppsRequest(private val countryId: Int) {

    suspend operator fun invoke(scope: CoroutineScope): BaseResponse<List<BasicAppInfoCard>> {
        val installedPackageNames = SandboxEngine.getInstance().installedPackageNames
        // Names are joined with commas, so [a.b, c.d] becomes "a.b,c.d"; a null list is sent as an
        // empty string.
        val pkgList = installedPackageNames?.joinToString(",") ?: ""
        // linkedMapOf keeps insertion order, so appDownloadedList comes before countryId when the
        // map is iterated.
        val paramMap = linkedMapOf<String, Any>(
            "appDownloadedList" to pkgList,
            "countryId" to countryId
        )
        return ApiFactory.fileServiceInstance.getOwnerAppList(paramMap)
    }
}
