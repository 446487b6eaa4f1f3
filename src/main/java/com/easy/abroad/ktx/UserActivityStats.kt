/*
 * Counts the distinct days on which the app was launched. It stores "<launch millis>_<count>" in
 * MMKV under user_active_statistics, along with the first-use time, and derives an active-user
 * flag and a three-day flag from them. recordLaunch must run on each launch for either flag to
 * change.
 */
package com.easy.abroad.ktx

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.tencent.mmkv.MMKV

object UserActivityStats {
    fun recordLaunch() {
        val userRecord = MMKV.defaultMMKV().decodeString("user_active_statistics", "")
        if (TextUtils.isEmpty(userRecord)) {
            // 首次启动，记录当前时间和次数1
            MMKV.defaultMMKV().encode(
                "user_active_statistics",
                System.currentTimeMillis().toString() + "_1"
            )
            MMKV.defaultMMKV()
                .encode("user_first_use_time", System.currentTimeMillis())
        } else if (userRecord != null) {
            try {
                // 已有记录，解析并更新
                val parts = userRecord.split("_")
                val lastTime = parts[0].toLong()
                val launchCount = parts[1].toInt()
                // 如果最后一次启动时间不是今天，则启动次数加1
                if (!TimeUtils.isToday(lastTime)) {
                    // 更新最后启动时间和启动次数
                    MMKV.defaultMMKV().encode(
                        "user_active_statistics",
                        System.currentTimeMillis().toString() + "_" + (launchCount + 1)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断是否为活跃用户（累计启动天数至少7天）
     */
    val isActiveUser: Boolean
        get() {
            try {
                val record = MMKV.defaultMMKV().decodeString("user_active_statistics")
                if (record == null) return false
                val parts = record.split("_")
                // A missing record gives false, and a malformed one also gives false through the
                // catch.
                val launchCount: Int = parts[1].toInt()
                return launchCount >= 7
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

    val isFirstUseOverThreeDays: Boolean
        get() {
            val firstUseTime = MMKV.defaultMMKV().decodeLong("user_first_use_time", 0)
            // 259,200,000 ms is 72 hours. If user_first_use_time was never written, the default of
            // 0 makes this true.
            return System.currentTimeMillis() - firstUseTime > 259200000
        }
}
