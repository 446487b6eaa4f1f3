/*
 * Fills a tracking map from the banner given at construction and ignores the card passed to
 * invoke; carouselTime falls back to "5" when stayLength is null.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BannerCard

class BannerTrackParams(private val banner: BannerCard) : (MutableMap<String, String>, BannerCard) -> Unit {
    override fun invoke(map: MutableMap<String, String>, card: BannerCard) {
        map["url"] = banner.forwardUrl
        map["carouselId"] = banner.id.toString()
        map["carouselTime"] = (banner.stayLength?.toString() ?: "5")
    }
}
