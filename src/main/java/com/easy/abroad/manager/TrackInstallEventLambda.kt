/*
 * Fills a tracking map for an install event. It writes the task's entrance, its mapped page source
 * and the card's package, version code, URL and size.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.model.BasicAppInfoCard

class TrackInstallEventLambda(private val task: DownloadQueueManager.DownloadTask) :
    (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEvent(trackEventMap, card)
    }

    private fun trackEvent(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap["downloadAppEntrance"] = task.fromPageId
        trackEventMap["pkgName"] = card.packageName
        trackEventMap["appVersion"] = card.versionCode.toString()
        trackEventMap["url"] = card.downloadUrl.orEmpty()
        trackEventMap["pkgSize"] = card.apkFileSize.toString()
        trackEventMap["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(task.fromPageId)
        // appSearchChannel is always written as the constant "2".
        trackEventMap["appSearchChannel"] = "2"
    }
}
