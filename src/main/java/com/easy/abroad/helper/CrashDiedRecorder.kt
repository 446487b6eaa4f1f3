/*
 * Keeps short-lived crash records keyed by process id, so that a later process-death notice can be
 * matched to the crash that came before it. recordCrashOccurred stores an entry stamped with
 * uptime, and takeCrashInfo hands that entry back once and deletes it. Both first purge entries
 * older than TIMEOUT_MS while holding the instance lock.
 */
package com.easy.abroad.helper

import android.os.SystemClock
import com.calvitia.sdk.logger.Logger

class CrashDiedRecorder {

    private val crashInfos = linkedMapOf<Int, CrashOccurredInfo>()

    companion object {
        const val TAG = "CrashDiedRecorder"
        const val TIMEOUT_MS = 1000
    }

    data class CrashOccurredInfo(val timeMilli: Long, val pid: Int, val foregroundActivity: String?)

    /**
     * Example: a crash recorded at uptime 5000 for pid 42 is returned by takeCrashInfo(42) at
     * 5800. At 6200 the entry is 1200 ms old, so the purge removes it first and null is returned.
     */
    fun takeCrashInfo(pid: Int): CrashOccurredInfo? = synchronized(this@CrashDiedRecorder) {
        removeOverTimeCrashes()
        val crashOccurredInfo = crashInfos[pid]
        if (crashOccurredInfo != null) {
            crashInfos.remove(pid)
        }
        Logger.logWithTag(TAG, "onProcessDied -- crashOccurredInfo: $crashOccurredInfo")
        crashOccurredInfo
    }

    fun recordCrashOccurred(pid: Int, foregroundActivity: String?) {
        // Non-positive pids are ignored. A repeat pid replaces its earlier entry and restarts the
        // timeout.
        if (pid <= 0) {
            return
        }
        synchronized(this@CrashDiedRecorder) {
            removeOverTimeCrashes()
            val timeMillis = SystemClock.uptimeMillis()
            Logger.logWithTag(TAG, "putCrashOccurredInfo -- pid: $pid , timeMillis: $timeMillis ,  foregroundActivity:$foregroundActivity")
            crashInfos[pid] = CrashOccurredInfo(timeMillis, pid, foregroundActivity)
        }
    }

    fun removeOverTimeCrashes() {
        val currentTimeMillis = SystemClock.uptimeMillis()
        // The filter works on a copy, so the removals below never touch the map while it is being
        // iterated. An entry exactly 1000 ms old is kept because the test is a strict
        // greater-than.
        val shouldDeletePidList = crashInfos
            .filter {
                currentTimeMillis - it.value.timeMilli > TIMEOUT_MS
            }.map {
                it.key
            }

        Logger.logWithTag(TAG, "removeOverTimeCrashPid -- shouldDeletePidList: $shouldDeletePidList")

        shouldDeletePidList.forEach {
            crashInfos.remove(it)
        }

    }
}
