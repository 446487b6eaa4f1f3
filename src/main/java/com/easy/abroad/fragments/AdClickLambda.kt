/*
 * Fills an ad-click analytics map with location "2", the type of the ad passed to invoke, and the
 * id of the ad kept from construction.
 */
package com.easy.abroad.fragments

import com.easy.abroad.ad.AdEntity

internal class AdClickLambda(
    private val entity: AdEntity
) : Function2<MutableMap<String, String>, AdEntity, Unit> {
    fun trackAdClick(trackEventMap: MutableMap<String, String>, it: AdEntity) {
        trackEventMap["advertisingLocation"] = "2"
        trackEventMap["advertisingType"] = it.type.toString()
        trackEventMap["advertisingId"] = entity.id.toString()
    }

    override fun invoke(p1: MutableMap<String, String>, p2: AdEntity) {
        trackAdClick(p1, p2)
    }
}
