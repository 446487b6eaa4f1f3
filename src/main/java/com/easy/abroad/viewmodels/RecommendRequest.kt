/*
 * Fetches the local recommendation list for the region id stored in AppPrefs.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.LocalRecommendBean
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.AppPrefs
import kotlinx.coroutines.CoroutineScope

class RecommendRequest {

    suspend operator fun invoke(scope: CoroutineScope): BaseResponse<List<LocalRecommendBean>> {
        // The region id is read again on each call, so a change of region applies to the next
        // request.
        return ApiFactory.fileServiceInstance.getLocalRecommendList(AppPrefs.getSelectedRegionId())
    }
}
