/*
 * Works the same as the entrance tracker: writes the entrance given at construction and the card's
 * package name into the tracking map.
 */
package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard

class EntranceTrackLambdaAlt(private val entrance: String) : (MutableMap<String, String>, BasicAppInfoCard)  -> Unit {
    override fun invoke(m: MutableMap<String, String>, c: BasicAppInfoCard) {
        trackEvent(m, c)
    }
    private fun trackEvent(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEventMap["downloadAppEntrance"] = entrance
        trackEventMap["pkgName"] = card.packageName
    }
}
