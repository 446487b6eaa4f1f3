/*
 * Requests the local recommendation list for the region that AppPrefs holds as selected at the
 * moment of the call.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.LocalRecommendBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.AppPrefs

suspend fun fetchLocalRecommend(): BaseResponse<MutableList<LocalRecommendBean>> {
    return ApiFactory.getFileServiceInstance().getLocalRecommendList(AppPrefs.getSelectedRegionId())
}
