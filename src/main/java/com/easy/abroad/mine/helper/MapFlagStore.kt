/*
 * Keeps boolean flags in a map held only in memory by this instance; a null key is ignored when
 * storing and reads as false.
 */
package com.easy.abroad.mine.helper

import com.easy.abroad.ktx.unboxOrFalse

class MapFlagStore : LocalPrefs {

    private val entries by lazy { mutableMapOf<String, Boolean>() }

    override fun putFlag(key: String?, value: Boolean) {
        val actualKey = key ?: return
        entries[actualKey] = value
    }

    override fun getFlag(key: String?): Boolean {
        val actualKey = key ?: return false
        return entries[actualKey].unboxOrFalse()
    }
}
