package com.easy.abroad.ktx

/** [trackEventWithBlock] of t, with a block that only fills the parameter map. */
fun <T> trackWithParams(t: T, eventId: String, block: (MutableMap<String, String>) -> Unit) =
    t.trackEventWithBlock(eventId) { map, _ -> block(map) }
