/*
 * Fills a caller-supplied tracking map with device details: the SIM operator, the network operator
 * string, the night-mode state and the result of isSquareScreen for the activity. The class also
 * implements a two-argument function type, so an instance can be passed wherever a (map, fragment)
 * callback is expected. Its invoke forwards to trackDeviceInfo.
 */
package com.easy.abroad.fragments.desk.ui

import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import com.easy.abroad.utils.getNightModeFlags
import com.easy.abroad.utils.isSquareScreen

class DeviceInfoTracker(private val activity: FragmentActivity)
    : (MutableMap<String, String>, DeskAppListFragment) -> Unit {
    /**
     * Writes into the given map in place and overwrites any earlier values under the same keys.
     */
    fun trackDeviceInfo(
        trackEventMap: MutableMap<String, String>,
        fragment: DeskAppListFragment
    ) {
        // 获取运营商信息
        val telephonyManager =
            activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = telephonyManager.simOperator
        // An empty string is stored if the platform returns null, so the key is present either
        // way.
        trackEventMap["simOperator"] = simOperator ?: ""
        val networkOperator = telephonyManager.networkOperator
        val simNetworkType = networkOperator
        trackEventMap["simNetworkType"] = simNetworkType ?: ""

        // 采集是否开启深色模式
        when (getNightModeFlags()) {
            // Night-mode flags map to codes: yes gives "1", no gives "2", undefined gives "3", and
            // any other value gives "-1".
            Configuration.UI_MODE_NIGHT_YES -> {
                trackEventMap["colorMode"] = "1"
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                trackEventMap["colorMode"] = "2"
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                trackEventMap["colorMode"] = "3"
            }
            else -> trackEventMap["colorMode"] = "-1"
        }

        //判断是否是折叠屏 是"1" ;否"2"
        if(isSquareScreen(activity)) {
            // "1" when isSquareScreen reports true for the activity, otherwise "2".
            trackEventMap["isFoldableScreen"] = "1"
        } else {
            trackEventMap["isFoldableScreen"] = "2"
        }
    }

    /**
     * Function-type entry point that delegates unchanged to trackDeviceInfo.
     */
    override fun invoke(p1: MutableMap<String, String>, p2: DeskAppListFragment) {
        trackDeviceInfo(p1, p2)
    }
}
