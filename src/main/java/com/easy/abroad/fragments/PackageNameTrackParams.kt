/*
 * Stateless parameter filler that records the card's package name under the pkgName key,
 * overwriting any earlier value.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

object PackageNameTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap.put("pkgName", card.packageName)
    }
}
