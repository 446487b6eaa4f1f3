package com.easy.abroad.utils.result.util

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds result callbacks while their proxy activity/fragment runs, so only an id has to travel in
 * the intent or arguments. A callback is handed out once: getCallback removes it (a proxy that
 * passes it on registers it again under a new id).
 */
class CallbackRegistry private constructor() {

    private val callbacks = ConcurrentHashMap<String, Any>()

    fun register(callback: Any): String {
        val id = UUID.randomUUID().toString()
        callbacks[id] = callback
        return id
    }

    fun getCallback(id: String?): Any? = id?.let { callbacks.remove(it) }

    companion object {
        @JvmStatic
        val registry = CallbackRegistry()
    }
}
