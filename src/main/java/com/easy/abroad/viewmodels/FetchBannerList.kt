/*
 * Returns the banner list from the file service, or a response with code 0 and no data fetched
 * when banners are hidden.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.common.isBannerVisible
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.BannerCard
import com.easy.abroad.response.BaseResponse

/**
 * 获取banner数据
 */
internal suspend fun fetchBannerList(): BaseResponse<List<BannerCard>> {
    if (!isBannerVisible()) {
        return BaseResponse<List<BannerCard>>().apply {
            code = 0
        }
    }
    return ApiFactory.getFileServiceInstance().getAppPageBannerList()
}
