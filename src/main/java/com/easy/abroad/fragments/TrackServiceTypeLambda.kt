package com.easy.abroad.fragments

import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.model.BasicAppInfoCard

/** Adds the service name, the "my applications" channel and the service type to a track event map. */
internal class TrackServiceTypeLambda(private val serviceType: String?) :
  (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
  override fun invoke(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
    trackServiceType(trackEventMap, it)
  }

  fun trackServiceType(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
    it.name?.let { trackEventMap["serviceName"] = it }

    trackEventMap["serviceChannel"] = ServiceChannel.MY_APPLICATIONS.code
    // A null serviceType is stored as "", so this key is always present, unlike "serviceName".
    trackEventMap["serviceType"] = serviceType ?: ""
  }
}
