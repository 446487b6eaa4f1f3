/*
 * Fills banner-click analytics with the constructor banner's forward URL, id and stay length; the
 * BannerCard passed to invoke is ignored.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BannerCard

internal class BannerTrackLambda(
    private val banner: BannerCard
) : Function2<MutableMap<String, String>, BannerCard, Unit> {
    fun trackBannerClick(trackEventMap: MutableMap<String, String>, it: BannerCard) {
        trackEventMap["url"] = banner.forwardUrl
        trackEventMap["carouselId"] = banner.id.toString()
        // A null stayLength is reported as "5"; otherwise its string form is used, so 3 becomes
        // "3".
        val time = banner.stayLength?.toString() ?: "5"
        trackEventMap["carouselTime"] = time
    }

    override fun invoke(p1: MutableMap<String, String>, p2: BannerCard) {
        trackBannerClick(p1, p2)
    }
}
