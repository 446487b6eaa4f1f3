package com.easy.abroad.common.log

import android.os.Build
import android.os.Process
import com.easy.abroad.ktx.printFailure

fun processInfo(): String =
    buildString {
        // Process.myProcessName exists only from API 33, so older devices log just the numeric
        // ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            append("pid:${Process.myProcessName()} ")
        }
        append("pid:${Process.myPid()}")
        append(" uid:${Process.myUid()}")
        append(" tid${Process.myTid()}")
    }

// Runs runUnit against a fresh buffer, returns null on failure and always logs the buffer under tag.
inline fun <T> runWithBuffer(tag: String, runUnit: LogBuffer.() -> T): T? {
    val buffer = LogBuffer(tag)
    return runCatching { buffer.runUnit() }.printFailure()?.getOrNull().also { buffer.flush() }
}
