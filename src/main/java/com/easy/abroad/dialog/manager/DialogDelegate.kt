/*
 * Each constructor registers this object as an observer of the given fragment's or activity's
 * lifecycle, and postEvent suspends while it emits dialog queue items into a shared flow.
 */
package com.easy.abroad.dialog.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow

class DialogDelegate : LifecycleEventObserver {
    /**
     * With replay 0, a collector that starts late never sees earlier items, and an emit made while
     * nothing collects is dropped; ten extra slots buffer items for collectors that fall behind.
     */
    private val events = MutableSharedFlow<DialogQueueItem>(replay = 0, extraBufferCapacity = 10)

    constructor(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
    }

    constructor(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
    }

    suspend fun postEvent(dialogQueueItem: DialogQueueItem) {
        events.emit(dialogQueueItem)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }
}
