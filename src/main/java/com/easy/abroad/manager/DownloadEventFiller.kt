/*
 * Writes download tracking parameters into the caller's map. Most values come from the card passed
 * at call time, but the upgrade flag comes from the card given at construction, which may be a
 * different instance.
 */
package com.easy.abroad.manager

import com.easy.abroad.event.DownloadTypeCode
import com.easy.abroad.event.PageSource
import com.easy.abroad.model.BasicAppInfoCard

/**
 * Fills the download tracking event parameters from an app card.
 */
internal class DownloadEventFiller(
        private val task: DownloadQueueManager.DownloadTask,
        private val card: BasicAppInfoCard
) :
        (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, it: BasicAppInfoCard) {
            trackEventMap["downloadAppEntrance"] = task.fromPageId
            trackEventMap["pkgName"] = it.packageName
            trackEventMap["appVersion"] = it.versionCode.toString()
            trackEventMap["url"] = it.downloadUrl ?: ""
            trackEventMap["pkgSize"] = it.apkFileSize.toString()
            // A status of 3 or 5 selects _120; any other status selects _110.
            trackEventMap["downloadType"] =
                    (if (it.appStatus != 3 && it.appStatus != 5) {
                        DownloadTypeCode._110
                    } else {
                        DownloadTypeCode._120
                    }).code.toString()
            trackEventMap["pageSource"] =
                    it.pageSource ?: PageSource._11000.code
            trackEventMap["appSearchKey"] = it.appSerachKey ?: ""
            // A null or empty request counts as channel "1"; only a non-empty request gives "2".
            trackEventMap["appSearchChannel"] = if (it.request?.isNotEmpty() == true) {
                "2"
            } else {
                "1"
            }
            // When the constructor card cannot upgrade, eventType is left as it was in the map,
            // not cleared.
            if (card.canUpgrade) {
                trackEventMap["eventType"] = "1"
            }
        }
}
