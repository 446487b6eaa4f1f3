/*
 * Fills a tracking event map with the card's package name under pkgName, overwriting any earlier
 * value.
 */
package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard

/** pkgName 通用事件埋点：{pkgName: packageName} */
internal object PkgNameTrackLambda : Function2<MutableMap<String, String>, BasicAppInfoCard, Unit> {
    override fun invoke(eventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        eventMap["pkgName"] = card.packageName
    }
}
