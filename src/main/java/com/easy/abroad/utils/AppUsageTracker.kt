package com.easy.abroad.utils

import com.tencent.mmkv.MMKV

/** Keeps each sandbox app's total time in use (ms), summed over its sessions. */
object AppUsageTracker {
    private val store: MMKV by lazy { MMKV.mmkvWithID("app_usage_time") }

    fun reportUsageTime(packageName: String, durationMillis: Long) {
        if (durationMillis <= 0) return
        store.encode(packageName, store.decodeLong(packageName, 0L) + durationMillis)
    }
}
