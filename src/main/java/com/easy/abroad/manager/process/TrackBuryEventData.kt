package com.easy.abroad.manager.process

import android.os.Bundle

/**
 * A guest's common bury event carries its own parameters: every extra except the event id is
 * copied as text, null values as "".
 */
internal class TrackBuryEventData(
    private val bundle: Bundle
) : (MutableMap<String, String>, Bundle) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: Bundle) {
        for (key in bundle.keySet()) {
            if (key == "bury_event_id") continue
            @Suppress("DEPRECATION")
            trackEventMap[key] = bundle.get(key)?.toString() ?: ""
        }
    }
}
