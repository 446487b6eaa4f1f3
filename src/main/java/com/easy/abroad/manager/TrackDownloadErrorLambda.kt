/*
 * Fills a tracking map for a failed download. It takes the entrance and mapped page source from
 * the queued task and the app details from the card.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.EntranceCodeMapper
import com.easy.abroad.model.BasicAppInfoCard

class TrackDownloadErrorLambda(
    private val task: DownloadQueueManager.DownloadTask,
    private val throwable: Throwable?
) : (MutableMap<String, String>, BasicAppInfoCard)  -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEvent(trackEventMap, card)
    }
    private fun trackEvent(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap["downloadAppEntrance"] = task.fromPageId
        trackEventMap["pkgName"] = card.packageName
        trackEventMap["appVersion"] = card.versionCode.toString()
        trackEventMap["url"] = card.downloadUrl.orEmpty()
        trackEventMap["pkgSize"] = card.apkFileSize.toString()
        // The entrance id is also passed through EntranceCodeMapper and stored under its own key.
        trackEventMap["pageSource"] = EntranceCodeMapper.mapDownloadAppEntrance(task.fromPageId)
        // With no throwable, or one with no message, the key holds an empty string.
        trackEventMap["errorMessage"] = throwable?.message.orEmpty()
        trackEventMap["appSearchChannel"] = "2"
    }
}
