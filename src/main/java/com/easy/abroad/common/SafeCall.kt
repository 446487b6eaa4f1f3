/*
 * Wraps callbacks so that exceptions become null results, after first making sure MMKV has a root
 * directory. A single private flag, shared by runSafe, runWithMmkv and the SafeCall object,
 * records whether MMKV was found ready.
 */
package com.easy.abroad.common

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ktx.printFailure
import com.tencent.mmkv.MMKV

private var initialized = false

fun isInitialized(): Boolean = initialized

fun <T> runSafe(callback: () -> T): T? {
    // A successful initialize leaves the flag false, and the next call then finds the root dir set
    // and marks it true. A failed one keeps the flag false, and the callback still runs.
    if (!initialized) {
        // 先初始化 MMKV
        if (MMKV.getRootDir() == null) {
            val result = runCatching {
                MMKV.initialize(com.calvitia.sdk.context.AppContext.getApplicationContext())
            }.printFailure()
            if (result != null && result.isFailure) {
                initialized = false
            }
        } else {
            initialized = true
        }
    }
    return runCatching { callback() }.printFailure()?.getOrNull()
}

fun <T> runSafeLogged(
    tag: String = "runSafeHttpInline",
    messagePrefix: String = "runSafeHttpInline http error",
    callback: () -> T
): T? {
    // Unlike runSafe, this touches no MMKV state. A failure is logged as messagePrefix, a colon
    // and the exception's localized message, and then null is returned.
    return runCatching { callback() }.getOrElse {
        LogUtils.eTag(tag, messagePrefix + ":${it.localizedMessage}")
        null
    }
}

fun <T> runWithMmkv(callback: () -> T): T? {
    if (!isInitialized()) {
        // 先初始化 MMKV
        if (MMKV.getRootDir() == null) {
            val result = runCatching {
                MMKV.initialize(com.calvitia.sdk.context.AppContext.getApplicationContext())
            }.printFailure()
            if (result != null && result.isFailure) {
                setInitialized(false)
            }
        } else {
            setInitialized(true)
        }
    }
    return runCatching { callback() }.printFailure()?.getOrNull()
}

fun setInitialized(value: Boolean) {
    initialized = value
}

/** The same helpers, for callers that name them through SafeCall. */
object SafeCall {
    var isInitialized: Boolean
        get() = com.easy.abroad.common.isInitialized()
        set(value) = setInitialized(value)

    fun <T> runSafe(callback: () -> T): T? = com.easy.abroad.common.runSafe(callback)
}
