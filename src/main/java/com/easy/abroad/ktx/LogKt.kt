/*
 * Logging helpers, gated by BuildConfig.LOGGING_ENABLED, that split long messages into chunks.
 */
package com.easy.abroad.ktx

import android.util.Log
import com.easy.abroad.BuildConfig

fun logError(vararg messages: String) {
    if (!BuildConfig.LOGGING_ENABLED) return

    when {
        messages.isEmpty() -> Log.e("dev_e", "log nothing")
        messages.size == 1 -> printLongLog(Log.ERROR, "dev_e", messages[0])
        else -> {
            // With several arguments the first one becomes a tag suffix: logError("Net", "a", "b")
            // prints a and b under the tag dev_e_Net.
            val tag = "dev_e_${messages[0]}"
            messages.drop(1).forEach { msg ->
                printLongLog(Log.ERROR, tag, msg)
            }
        }
    }
}

fun logInfo(vararg messages: String) {
    if (!BuildConfig.LOGGING_ENABLED) return

    when {
        messages.isEmpty() -> Log.i("dev_i", "log nothing")
        messages.size == 1 -> printLongLog(Log.INFO, "dev_i", messages[0])
        else -> {
            val tag = "dev_i_${messages[0]}"
            messages.drop(1).forEach { msg ->
                printLongLog(Log.INFO, tag, msg)
            }
        }
    }
}

// 分段输出长文本
fun printLongLog(level: Int, tag: String, msg: String?) {
    // Writes in 250-character slices, so a 600-character message prints as 0–250, 250–500 and
    // 500–600. An empty string prints nothing and a null prints "log nothing". This function is
    // not gated by LOGGING_ENABLED itself.
    msg?.let {
        val chunkSize = 250 // 单次输出的最大字符数
        var i = 0
        val length = msg.length

        while (i < length) {
            val end = (i + chunkSize).coerceAtMost(length)
            val chunk = msg.substring(i, end)
            Log.println(level, tag, chunk)
            i += chunkSize
        }
    } ?: run {
        Log.println(level, tag, "log nothing")
    }
}
