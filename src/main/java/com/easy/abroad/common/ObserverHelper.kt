package com.easy.abroad.common

import androidx.lifecycle.LiveData

/** Follows a LiveData without a lifecycle owner: block gets every value from now on (call on the main thread). */
object ObserverHelper {
    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) {
        liveData.observeForever { block(it) }
    }
}
