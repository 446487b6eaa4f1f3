/*
 * Writes the constructor banner's forward URL, id and display time into an analytics map; the card
 * argument of invoke is not read.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BannerCard

internal class BannerTrackerLambda(
    private val banner: BannerCard
) : Function2<MutableMap<String, String>, BannerCard, Unit> {
    fun trackBannerClick(trackEventMap: MutableMap<String, String>, it: BannerCard) {
        trackEventMap["url"] = banner.forwardUrl
        trackEventMap["carouselId"] = banner.id.toString()
        // Falls back to "5" when stayLength is null; a stayLength of 8 is reported as "8".
        val time = banner.stayLength?.toString() ?: "5"
        trackEventMap["carouselTime"] = time
    }

    override fun invoke(p1: MutableMap<String, String>, p2: BannerCard) {
        trackBannerClick(p1, p2)
    }
}
