/*
 * Adds serviceName, a serviceChannel code taken from ServiceChannel.MY_APPLICATIONS, and
 * serviceType to the tracking parameters, using the card and type given at construction.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.model.BasicAppInfoCard

class ServiceTypeTrackLambda(
    private val card: BasicAppInfoCard,
    private val serviceType: String?
) : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    override fun invoke(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        addServiceTypeParams(paramMap, basicAppInfoCard)
    }

    fun addServiceTypeParams(paramMap: MutableMap<String, String>, basicAppInfoCard: BasicAppInfoCard) {
        // The name comes from the card given at construction, not from the basicAppInfoCard
        // argument.
        val name = card.name
        if (name != null) {
            paramMap.put("serviceName", name)
        }
        paramMap.put("serviceChannel", ServiceChannel.MY_APPLICATIONS.code)
        // A null serviceType is sent as an empty string.
        val value = serviceType ?: ""
        paramMap.put("serviceType", value)
    }
}
