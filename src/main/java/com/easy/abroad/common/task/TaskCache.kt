/*
 * Runs a callback at most once per local calendar day, or at most once ever, for each key, keeping
 * the marks in two MMKV stores opened in multi-process mode. A key is marked only after its
 * callback returns, so a callback that throws leaves the key unmarked and it runs again on the
 * next call.
 */
package com.easy.abroad.common.task

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.runSafe
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val taskDateId = "taskDate"
private const val taskPerKeyId = "taskPerKey"
private val taskDateStore by lazy { MMKV.mmkvWithID(taskDateId, MMKV.MULTI_PROCESS_MODE) }
private val taskPerKeyStore by lazy { MMKV.mmkvWithID(taskPerKeyId, MMKV.MULTI_PROCESS_MODE) }

/**
 * 每天一次
 */
fun runOncePerDay(key: String, callback: () -> Unit) {
    runSafe {
        if (!isNewDay(taskDateStore, key)) return@runSafe
        callback()
        saveToday(taskDateStore, key)
    }
}

/**
 * 每个key只回调一次
 */
fun runOncePerKey(key: String, callback: () -> Unit) {
    runSafe {
        val actionBefore = taskPerKeyStore.getBoolean(key, false)
        if (actionBefore) return@runSafe
        callback()
        taskPerKeyStore.putBoolean(key, true)
    }
}

/**
 * 判断本地时间与key对应的记录时间是否不一致，不一致true，否则false
 */
private fun isNewDay(mmkv: MMKV, key: String): Boolean {
    // Dates are compared as yyyy-MM-dd strings in the device's default locale, so a new day starts
    // at local midnight and any change of the device date, even backwards, counts as a new day.
    val nowCacheDateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    val lastCacheDateStr = mmkv.getString(key, "")
    LogUtils.dTag(taskDateId, "key:$key nowCacheDateStr:$nowCacheDateStr lastCacheDateStr:$lastCacheDateStr")
    return nowCacheDateStr != lastCacheDateStr
}

/**
 * 保存本地时间
 */
private fun saveToday(mmkv: MMKV, key: String) {
    mmkv.putString(key, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
}
