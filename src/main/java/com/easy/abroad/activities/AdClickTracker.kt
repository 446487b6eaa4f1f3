/*
 * Fills an event-parameter map with ad tracking fields: a fixed location of "5", the type of the
 * entity passed in, and the id of the ad given at construction.
 */
package com.easy.abroad.activities

import com.easy.abroad.ad.AdEntity

class AdClickTracker(private val ad: AdEntity) : (
    MutableMap<String, String>,
    AdEntity
) -> Unit {
    private fun putAdTrackingParams(
        trackEventMap: MutableMap<String, String>,
        entity: AdEntity
    ) {
        trackEventMap["advertisingLocation"] = "5" // 广告的位置
        trackEventMap["advertisingType"] = entity.type.toString() // 广告类型
        // 广告 id
        trackEventMap["advertisingId"] = ad.id.toString()
    }

    override fun invoke(
        p1: MutableMap<String, String>,
        p2: AdEntity
    ) {
        // The second argument only supplies the type; the id always comes from the constructor's
        // ad.
        putAdTrackingParams(p1, p2)
    }
}
