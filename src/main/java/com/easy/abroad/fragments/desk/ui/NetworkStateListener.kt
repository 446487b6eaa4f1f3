/*
 * Reacts to NetworkUtils status changes: on reconnection it asks NetworkStateMonitor to check the
 * change, and ignores disconnection.
 */
package com.easy.abroad.fragments.desk.ui

import com.blankj.utilcode.util.NetworkUtils
import com.easy.abroad.helper.NetworkStateMonitor
import com.easy.abroad.manager.DownloadQueueManager

class NetworkStateListener : NetworkUtils.OnNetworkStatusChangedListener {

    override fun onDisconnected() {
        // Network disconnected - no action required
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // With no active download tasks, a reconnection triggers nothing.
        if (DownloadQueueManager.hasActiveTasks()) {
            NetworkStateMonitor.checkNetworkChange()
        }
    }
}
