package com.easy.abroad.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [block] once, the next time this owner is paused. */
fun LifecycleOwner.runOnPause(block: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                source.lifecycle.removeObserver(this)
                block()
            }
        }
    })
}
