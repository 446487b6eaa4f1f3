package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

/** Adds the service name and channel "1" to a track event map. */
internal object TrackServiceNameLambda : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
  override fun invoke(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
    trackServiceName(trackEventMap, it)
  }

  fun trackServiceName(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
    // A null name leaves any existing "serviceName" entry untouched instead of writing a blank
    // one.
    it.name?.let { trackEventMap["serviceName"] = it }

    trackEventMap["serviceChannel"] = "1"
  }
}
