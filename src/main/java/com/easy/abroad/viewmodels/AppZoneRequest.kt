/*
 * Fetches the first-level app zone list for the country id given at construction and returns the
 * service's response wrapper unchanged.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.response.BaseResponse

class AppZoneRequest(private val countryId: Int) {

    suspend operator fun invoke(): BaseResponse<List<AppZoneEntity>> {
        return ApiFactory.fileServiceInstance.getFirstLevelAppList(countryId)
    }
}
