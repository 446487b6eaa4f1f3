/*
 * Adds a card's service tracking parameters: name when non-null, the my-applications channel, and
 * the constructor's service type.
 */
package com.easy.abroad.fragments

import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.model.BasicAppInfoCard

class ServiceTrackParams(private val serviceType: String?) :
    (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        card.name?.let { trackEventMap.put("serviceName", it) }
        trackEventMap.put("serviceChannel", ServiceChannel.MY_APPLICATIONS.channelName)
        // Null becomes an empty string, keeping the key always present.
        trackEventMap.put("serviceType", serviceType ?: "")
    }
}
