package com.easy.abroad.utils

import com.blankj.utilcode.util.Utils

/** Process-wide state of the running app. */
object AppState {

    /** True until the first consumeFirstRun() of this process: a new process is a cold start. */
    @Volatile
    private var firstRun = true

    /** Returns true only on the first call in this process (a cold start), false afterwards. */
    @Synchronized
    fun consumeFirstRun(): Boolean {
        val result = firstRun
        firstRun = false
        return result
    }

    /** Whether the device's location service is switched on. */
    fun isLocationEnabled(): Boolean = LocationUtil.isLocationEnabled(Utils.getApp())
}
