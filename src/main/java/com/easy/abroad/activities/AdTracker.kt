/*
 * Fills an ad analytics event with the fixed location "5", the type of the ad passed in, and the
 * id of the ad held since construction.
 */
package com.easy.abroad.activities

import com.easy.abroad.ad.AdEntity

class AdTracker(private val entity: AdEntity) : (MutableMap<String, String>, AdEntity) -> Unit {
    override fun invoke(eventMap: MutableMap<String, String>, adEntity: AdEntity) {
        eventMap["advertisingLocation"] = "5"
        eventMap["advertisingType"] = adEntity.type.toString()
        eventMap["advertisingId"] = entity.id.toString()
    }
}
