/*
 * Fills a tracking-parameter map with device details: the SIM operator code, the network operator
 * code, a color-mode code derived from the night-mode flags, and a square-screen flag. Because it
 * implements a two-argument function type, callers can pass it wherever a (map, fragment) callback
 * is expected, and `invoke` simply delegates to `collectDeviceInfo`.
 */
package com.easy.abroad.fragments

import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import com.easy.abroad.utils.getNightModeFlags
import com.easy.abroad.utils.isSquareScreen

class DeviceInfoTracker(private val activity: FragmentActivity) : (MutableMap<String, String>, ThirdAppFragment) -> Unit {
    override fun invoke(p1: MutableMap<String, String>, p2: ThirdAppFragment) {
        collectDeviceInfo(p1, p2)
    }

    fun collectDeviceInfo(trackParams: MutableMap<String, String>, fragment: ThirdAppFragment) {

        val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        //运营商		string
        trackParams["simOperator"] = tm.simOperator ?: ""
        trackParams["simNetworkType"] = tm.networkOperator ?: ""

        //设备配置
        val currentNightMode = getNightModeFlags()
        // The night-mode value maps to a code: 0 (no flags) gives "3", UI_MODE_NIGHT_NO gives "2",
        // UI_MODE_NIGHT_YES gives "1", and any other value gives "-1".
        if (currentNightMode == 0) {
            trackParams["colorMode"] = "3"
        } else {
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    trackParams["colorMode"] = "2"

                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    trackParams["colorMode"] = "1"
                }

                else -> {
                    trackParams["colorMode"] = "-1"
                }
            }
        }

        // A square screen writes "1" and any other shape writes "2".
        if (isSquareScreen(activity)) {
            trackParams["isFoldableScreen"] = "1"
        } else {
            trackParams["isFoldableScreen"] = "2"
        }


    }
}
