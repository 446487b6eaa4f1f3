/*
 * Reads from MMKV whether the banner is shown, defaulting to true and migrating once from an older
 * prefixed key.
 */
package com.easy.abroad.common

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.ktx.printFailure
import com.tencent.mmkv.MMKV

fun isBannerVisible(): Boolean {
    var result = true
    runCatching {
        // Keys longer than the 16-character bare key that still contain it are older prefixed
        // variants, and the lexicographically largest one supplies the value. That value is then
        // saved under the bare key, so later calls take the else branch.
        if (!MMKV.defaultMMKV().containsKey("banner_isvisible")) {
            // 尚未保存时，从带前缀的旧键迁移
            val history = MMKV.defaultMMKV()
                .allKeys()
                ?.filter { it.contains("banner_isvisible") && it.length > 16 }
                ?.maxOrNull()
            val value = if (history.isNullOrBlank()) true else MMKV.defaultMMKV().decodeBool(history, true)
            LogUtils.d("isAppPageBannerVisible oldKey==>$history oldValue==>$value")
            MMKV.defaultMMKV().encode("banner_isvisible", value)
            result = value
        } else {
            val value = MMKV.defaultMMKV().decodeBool("banner_isvisible", true)
            result = value
            LogUtils.d("isAppPageBannerVisible containsKey==>banner_isvisible result==>$value")
        }
    }.printFailure()
    return result
}
