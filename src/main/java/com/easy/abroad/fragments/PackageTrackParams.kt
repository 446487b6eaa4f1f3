/*
 * Adds only the card's package name to a tracking map, replacing any earlier pkgName entry.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BasicAppInfoCard

object PackageTrackParams : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {
    override fun invoke(map: MutableMap<String, String>, card: BasicAppInfoCard) {
        map["pkgName"] = card.packageName
    }
}
