/*
 * Tracks the network type between calls and shows a bottom toast about mobile data use when the
 * device switches to a 2G to 5G connection while downloads are active. Each call compares against
 * the type stored by the previous call, so staying on one cellular type warns only once, and the
 * first call always counts as a change.
 */
package com.easy.abroad.helper

import android.view.Gravity
import com.blankj.utilcode.util.NetworkUtils
import com.easy.abroad.MainApplication
import com.easy.abroad.R
import com.easy.abroad.ktx.showToast
import com.easy.abroad.manager.DownloadQueueManager

object NetworkStateMonitor {

    private var lastNetworkType: NetworkUtils.NetworkType? = null

    fun checkNetworkChange() {
        val currentNetworkType = NetworkUtils.getNetworkType()
        if (currentNetworkType != lastNetworkType) {
            lastNetworkType = currentNetworkType
            if (lastNetworkType == NetworkUtils.NetworkType.NETWORK_2G
                || lastNetworkType == NetworkUtils.NetworkType.NETWORK_3G
                || lastNetworkType == NetworkUtils.NetworkType.NETWORK_4G
                || lastNetworkType == NetworkUtils.NetworkType.NETWORK_5G) {
                // Without active download tasks, the change is recorded with no toast.
                if (DownloadQueueManager.hasActiveTasks()) {
                    MainApplication.instanceHolder.getInstance()
                        .getString(R.string.download_network_type_mobile_traffic_hint)
                        .showToast(gravity = Gravity.BOTTOM)
                }
            }
        }
    }

}
