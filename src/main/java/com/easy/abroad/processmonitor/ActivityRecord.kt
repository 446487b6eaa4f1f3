/*
 * Holds one started activity's identity and its start time, taken from uptime milliseconds unless
 * given.
 */
package com.easy.abroad.processmonitor

import android.os.SystemClock

class ActivityRecord(
    var pid: Int? = null,
    var packageName: String? = null,
    var processName: String? = null,
    var activityName: String? = null,
    var startTime: Long = SystemClock.uptimeMillis()
) {
    override fun toString(): String {
        return "[$processName($pid)] $activityName@$packageName"
    }
}
