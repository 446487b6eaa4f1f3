package com.easy.abroad.ad

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.viewmodels.BaseViewModel

/**
 * 按广告位请求自有广告（advertising/advertisingListByType），结果放入 [AdSource.AD_MAP]
 */
class AdViewModel : BaseViewModel() {

    suspend fun requestAd() {
        for (location in AD_LOCATIONS) {
            runCatching { ApiFactory.getFileServiceInstance().getAdvertisingByType(location) }
                .onFailure { LogUtils.e(it) }
                .getOrNull()?.takeIf { it.isSucceed() }
                ?.let { AdSource.AD_MAP[location] = it.data }
        }
    }

    companion object {
        private val AD_LOCATIONS = intArrayOf(1, 2, 3)
    }
}
