/*
 * Forwards the country id to the file service and returns its first-level app zone response.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.response.BaseResponse

internal suspend fun fetchFirstLevelAppList(countryId: Int): BaseResponse<List<AppZoneEntity>> {
    return ApiFactory.getFileServiceInstance().getFirstLevelAppList(countryId)
}
