/*
 * A callable that fills a tracking map with a fixed entrance string given at construction and the
 * card's package name.
 */
package com.easy.abroad.manager

import com.easy.abroad.model.BasicAppInfoCard

class EntranceTrackLambda(private val entrance: String) : (MutableMap<String, String>, BasicAppInfoCard)  -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        trackEvent(trackEventMap, card)
    }
    private fun trackEvent(trackEventMap: MutableMap<String, String>, card: BasicAppInfoCard) {
        // Existing keys of the same name are overwritten, so the caller's map ends up holding
        // these values.
        trackEventMap["downloadAppEntrance"] = entrance
        trackEventMap["pkgName"] = card.packageName
    }
}
