/*
 * Loads the three parts of the home page for a country together and returns them as one triple, or
 * three nulls. The requests run concurrently in the receiver scope. The result is used only when
 * all three responses succeed, and only then is the app list cached under its country key. Any
 * exception thrown while requesting or awaiting also yields three nulls.
 */
package com.easy.abroad.viewmodels

import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.BasicAppInfoCard
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadHomeData(
    countryId: Int,
): Triple<MutableList<BasicAppInfoCard>?, MutableList<BannerCard>?, MutableList<AppZoneEntity>?> {
    return try {
        // All three are started before any await, so the requests overlap.
        val basicInfoDeferred = async { loadBasicApps(countryId) }
        val bannerDeferred = async { loadBanners() }
        val zonesDeferred = async { loadZones(countryId) }

        val basicInfoRes = basicInfoDeferred.await()
        val bannerRes = bannerDeferred.await()
        val zonesRes = zonesDeferred.await()

        // One failed response discards the other two, even when they succeeded.
        if (basicInfoRes.isSucceed && bannerRes.isSucceed && zonesRes.isSucceed) {
            MMKV.defaultMMKV().encode(ConfigKeys.appListCacheKey(countryId), GsonUtils.toJson(basicInfoRes.data))
            val cards = basicInfoRes.data
            val banners = bannerRes.data
            val zones = zonesRes.data
            // Prepend the featured zone only when there are other zones
            zones?.apply {
                if (size > 0) {
                    // Example: with three zones, four are returned and the named zone comes first.
                    // An empty or null list is left as it is.
                    add(0, AppZoneEntity(name = "精选推荐"))
                }
            }
            Triple(cards, banners, zones)
        } else {
            Triple(null, null, null)
        }
    } catch (_: Exception) {
        Triple(null, null, null)
    }
}

// The three home requests: the region's apps, the app page carousel and the region's zones.
private suspend fun loadBasicApps(countryId: Int) =
    ApiFactory.fileServiceInstance.getAppListById(countryId, null)

private suspend fun loadBanners() = ApiFactory.fileServiceInstance.getAppPageBannerList()

private suspend fun loadZones(countryId: Int) = ApiFactory.fileServiceInstance.getDistrictInfoList(countryId)
