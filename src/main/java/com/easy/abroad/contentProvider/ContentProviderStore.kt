package com.easy.abroad.contentProvider

import com.tencent.mmkv.MMKV

/**
 * Key/value settings that the host and the guest-app processes share (launch counts, "opened"
 * flags, questionnaire state). Kept in one multi-process MMKV file so every process sees the others'
 * writes.
 */
object ContentProviderStore {

    private val store: MMKV by lazy { MMKV.mmkvWithID("content_provider_store", MMKV.MULTI_PROCESS_MODE) }

    fun putString(key: String, value: String) {
        store.encode(key, value)
    }

    fun getString(key: String, defaultValue: String): String = store.decodeString(key, defaultValue) ?: defaultValue

    fun putInt(key: String, value: Int) {
        store.encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int = store.decodeInt(key, defaultValue)

    fun putLong(key: String, value: Long) {
        store.encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long = store.decodeLong(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        store.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = store.decodeBool(key, defaultValue)

    fun remove(key: String) {
        store.removeValueForKey(key)
    }

    /** Writes a config flag under [key]. */
    fun updateConfigParam(key: String, value: Boolean) {
        putBoolean(key, value)
    }

    /** Reads the config value stored under [key] as text; [defaultValue] when it is missing. */
    fun selectConfigParamMDMaster(key: String, defaultValue: String): String = getString(key, defaultValue)
}
