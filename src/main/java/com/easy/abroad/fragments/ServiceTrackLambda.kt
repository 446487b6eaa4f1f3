/*
 * Records a service card click with the card's name, the fixed KING_KONG_DISTRICT channel and a
 * service type read from a shared mutable reference.
 */
package com.easy.abroad.fragments

import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.model.ServiceCard
import kotlin.jvm.internal.Ref

internal class ServiceTrackLambda(
    private val serviceType: Ref.ObjectRef<String>
) : Function2<MutableMap<String, String>, ServiceCard, Unit> {
    fun trackServiceClick(trackEventMap: MutableMap<String, String>, it: ServiceCard) {
        trackEventMap["serviceName"] = it.name
        trackEventMap["serviceChannel"] = ServiceChannel.KING_KONG_DISTRICT.value
        // Read when invoke runs, so whatever was assigned to the ObjectRef after construction is
        // the value reported.
        trackEventMap["serviceType"] = serviceType.element
    }

    override fun invoke(p1: MutableMap<String, String>, p2: ServiceCard) {
        trackServiceClick(p1, p2)
    }
}
