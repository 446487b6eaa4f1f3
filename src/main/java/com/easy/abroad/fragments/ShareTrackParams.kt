/*
 * Records the card's package name and shareAppInstallStatus, which is "1" only when appStatus
 * equals 6 and "0" otherwise.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

object ShareTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(map: MutableMap<String, String>, card: BasicAppInfoCard) {
        map["pkgName"] = card.packageName
        map["shareAppInstallStatus"] = if (card.appStatus == 6) "1" else "0"
    }
}
