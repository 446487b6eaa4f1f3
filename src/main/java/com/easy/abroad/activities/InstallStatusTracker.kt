/*
 * Fills an install analytics event with the given entrance, the card's package name and an
 * installed flag taken from the download queue status.
 */
package com.easy.abroad.activities

import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard

class InstallStatusTracker(private val card: BasicAppInfoCard) : (MutableMap<String, String>, String) -> Unit {
    override operator fun invoke(eventMap: MutableMap<String, String>, installEntrance: String) {
        eventMap["appInstallEntrance"] = installEntrance
        eventMap["pkgName"] = card.packageName
        // This reads the first element of the queue's status pair, where 6 gives "1" and any other
        // value gives "0".
        eventMap["appInstallStatus"] = when (DownloadQueueManager.getStatus(card.packageName).first) {
            6 -> "1"
            else -> "0"
        }
    }
}
