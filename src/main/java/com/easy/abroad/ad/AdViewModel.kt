package com.easy.abroad.ad

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.viewmodels.BaseViewModel
import com.tencent.mmkv.MMKV

/**
 * 按广告位请求自有广告（advertising/advertisingListByType），结果放入 [AdSource.AD_MAP]；启动页广告另存给下次启动
 */
class AdViewModel : BaseViewModel() {

    suspend fun requestAd() {
        for (location in AD_LOCATIONS) {
            runCatching { ApiFactory.getFileServiceInstance().getAdvertisingByType(location) }
                .onFailure { LogUtils.e(it) }
                .getOrNull()?.takeIf { it.isSucceed() }
                ?.let {
                    AdSource.AD_MAP[location] = it.data
                    // The splash page (SplashAdView) shows on the next start the splash slot's ad kept here.
                    if (location == 1) MMKV.defaultMMKV().encode("app_splash_ad_data_1", it.data?.let(GsonUtils::toJson) ?: "")
                }
        }
    }

    companion object {
        private val AD_LOCATIONS = intArrayOf(1, 2, 3)
    }
}
