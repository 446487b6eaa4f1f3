/*
 * Keeps three timestamps in the default MMKV store and decides from them whether a notification is
 * due. This object writes the first-start time once and the install time once, and never
 * overwrites either. The install time is written only for a listed package. The last-start time is
 * rewritten whenever recordAppStart finds a notification due, so it throttles repeats.
 */
package com.easy.abroad.utils

import com.tencent.mmkv.MMKV

/**
 * 通知辅助类
 *  1.安装社交软件时启动
 *  2.打开程序启动
 */
object NotificationHelper {
    const val startTimeKey = "NOTIFICATION_HELPER_START_TIME"
    const val installTimeKey = "NOTIFICATION_HELPER_INSTALL_TIME"
    const val appStartTimeKey = "NOTIFICATION_HELPER_APP_START_TIME"
    const val twoDaysMillis = 1000 * 60 * 60 * 24 * 2L
    const val oneDayMillis = 1000 * 60 * 60 * 24L
    const val eightHoursMillis = 1000 * 60 * 60 * 8L

    /**
     * Only installs of these exact package names set the install time.
     */
    val socialAppPackages = arrayOf(
        "com.whatsapp",               // WhatsApp
        "jp.naver.line.android",      // LINE
        "com.facebook.orca",          // Facebook Messenger
        "com.facebook.katana",        // Facebook
        "com.instagram.android",      // Instagram
        "com.twitter.android"         // Twitter
    )

    fun recordStartTime() {
        // A stored value of 0 or less counts as unset, so only the first call writes a time.
        if (MMKV.defaultMMKV().getLong(startTimeKey, 0) <= 0) {
            MMKV.defaultMMKV().putLong(startTimeKey, System.currentTimeMillis())
        }
    }

    fun recordInstallTime(packageName: String) {
        if (socialAppPackages.contains(packageName) && MMKV.defaultMMKV().getLong(
                installTimeKey, 0
            ) <= 0
        ) {
            MMKV.defaultMMKV().putLong(installTimeKey, System.currentTimeMillis())
        }
    }

    fun recordAppStart() {
        // Stamping only when a notification is due makes this the time of the last due check,
        // which the 8- and 24-hour gaps are measured from.
        if (shouldShowNotification()) {
            MMKV.defaultMMKV().putLong(appStartTimeKey, System.currentTimeMillis())
        }
    }

    fun shouldShowNotification(): Boolean {
        val installTime = MMKV.defaultMMKV().getLong(installTimeKey, 0)
        // Until an install time exists, no notification is ever due.
        if (installTime > 0) {
            val appStartTime = MMKV.defaultMMKV().getLong(appStartTimeKey, 0)
            if (appStartTime > 0) {
                val startTime = MMKV.defaultMMKV().getLong(startTimeKey, 0)
                val nowMillis = System.currentTimeMillis()
                // With startTime 0 the difference is the whole clock value, so the 24-hour rule
                // applies. Example: first start 3 days ago and last start 20 hours ago gives
                // false, while first start 1 day ago and last start 9 hours ago gives true.
                return if ((nowMillis - startTime) >= twoDaysMillis) {
                    //大于两天按一天算
                    (nowMillis - appStartTime) >= oneDayMillis
                } else {
                    (nowMillis - appStartTime) >= eightHoursMillis
                }
            } else {
                // The first check after an install passes at once.
                return true
            }
        }
        return false
    }
}
