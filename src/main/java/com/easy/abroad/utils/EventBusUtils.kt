package com.easy.abroad.utils

import org.greenrobot.eventbus.EventBus

/**
 * Registers and unregisters EventBus subscribers. Registering twice or unregistering an object
 * that is not registered does nothing, so screens may call these from every create/destroy.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }
}
