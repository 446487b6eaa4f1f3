package com.easy.abroad.listeners

import android.os.Bundle
import android.text.TextUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.livedata.ThirdLiveData
import com.tencent.mmkv.MMKV

object MainBinderEventHandler : IEventService.Stub() {
    override fun handleEvent(code: Int, extra: Bundle): Boolean {
        return when (code) {
            // The package extra must be present or this throws. The one listed package is always
            // allowed. Others are allowed unless their stored flag is true, and an unset flag
            // reads as false.
            1 -> {
                val pkg = extra.getString("notification_event_pkg_extra")!!
                if (TextUtils.equals(pkg, "com.google.android.youtube")) {
                    return true
                }
                return !MMKV.defaultMMKV().decodeBool(ConfigKeys.appIgnoreNotifySettingsKey(pkg))
            }
            // Forwards usage time and status with postValue, so a binder thread may call this.
            // Always answers false.
            2 -> {
                val pkg = extra.getString("notification_event_pkg_extra")
                if (pkg != null) {
                    val time = extra.getLong("MAIN_BINDER_EVENT_APP_USAGE_TIME_EXTRA")
                    val status = extra.getLong("MAIN_BINDER_EVENT_EXTRA")
                    ThirdLiveData.INSTANCE.postValue(Triple(pkg, time, status))
                }
                false
            }
            else -> false
        }
    }
}
