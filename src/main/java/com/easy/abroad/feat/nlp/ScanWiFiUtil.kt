package com.easy.abroad.feat.nlp

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.easy.abroad.ktx.logInfo

/**
 * Scans the Wi-Fi access points around the device for the network-location feature. The latest
 * results are kept in scanResults; stopScan ends the scanning.
 */
class ScanWiFiUtil(context: Context) {

    private companion object {
        const val TAG = "ScanWiFiUtil"
    }

    private val appContext = context.applicationContext
    private val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    private var registered = false

    @Volatile
    var scanResults: List<ScanResult> = emptyList()
        private set

    private val receiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) return
            scanResults = wifiManager?.scanResults.orEmpty()
            logInfo(TAG, "wifi scan results: ${scanResults.size}")
        }
    }

    /** Registers for the results and asks for a scan; the system may throttle the request. */
    @Suppress("DEPRECATION")
    @Synchronized
    fun startScan() {
        val manager = wifiManager ?: return
        if (!registered) {
            appContext.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            registered = true
        }
        LocationTracker.start(appContext)
        if (!manager.startScan()) {
            logInfo(TAG, "wifi scan not started")
        }
    }

    @Synchronized
    fun stopScan() {
        if (registered) {
            appContext.unregisterReceiver(receiver)
            registered = false
        }
    }
}
