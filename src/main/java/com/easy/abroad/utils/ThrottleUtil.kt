/*
 * Drops calls that come too soon after the last accepted one. throttle and showToast share a
 * single timestamp, so either can suppress the other.
 */
package com.easy.abroad.utils

import com.blankj.utilcode.util.ToastUtils

object ThrottleUtil {
    private var lastRunTime = 0L
    private const val THROTTLE_INTERVAL_MS = 1500L // 设置防抖间隔，这里为1.5秒

    fun throttle(intervalMillis: Long = 1000L, execute: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with the last run at 1000 and an interval of 1000, a call at
        // 2000 is dropped and one at 2001 runs.
        if (currentTime - lastRunTime > intervalMillis) {
            execute()
            lastRunTime = currentTime
        }
    }


    fun showToast(message: String) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRunTime > THROTTLE_INTERVAL_MS) {
            ToastUtils.showShort(message)
            lastRunTime = currentTime
        }
    }

}
