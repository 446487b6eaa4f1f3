/*
 * Each invocation returns the MMKV instance with ID db_mmkv.
 */
package com.easy.abroad.utils

import com.tencent.mmkv.MMKV

internal object MmkvProvider : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("db_mmkv")
    }
}
