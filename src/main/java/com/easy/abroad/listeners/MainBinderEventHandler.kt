package com.easy.abroad.listeners

import android.os.Bundle
import android.text.TextUtils
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.livedata.ThirdLiveData
import com.tencent.mmkv.MMKV

object MainBinderEventHandler : IEventService.Stub() {
    override fun handleEvent(code: Int, extra: Bundle): Boolean {
        return when (code) {
            // The package extra must be present or this throws. True suppresses the notification:
            // always for the one listed package, for others when the app's notifications are switched
            // off (the ignore flag is true); an unset flag reads as false and lets them through.
            1 -> {
                val pkg = extra.getString("notification_event_pkg_extra")!!
                if (TextUtils.equals(pkg, "com.google.android.youtube")) {
                    return true
                }
                return MMKV.defaultMMKV().decodeBool(ConfigKeys.appIgnoreNotifySettingsKey(pkg))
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
