package com.easy.abroad.utils

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * 保存参数配置
 */
object MmkvStore {
    const val markKey = "mark";
    const val appListKey = "APP_LIST";
    const val cloneConfigKey = "clone_config";
    const val encodedKey = "aHR0cF9jYWNoZQ==";

    @JvmField
    val mmkvCache = mutableMapOf<String, MMKV>()

    /**
     * Opens each MMKV ID once and reuses that instance. MMKV implements SharedPreferences.
     */
    fun getMmkv(key: String): SharedPreferences {
        return mmkvCache.getOrPut(key) {
            MMKV.mmkvWithID(key)
        }
    }
}
