/*
 * Fills url, carousel id and stay time from the constructor's card, writing "5" when stayLength is
 * null; a card that is not a BannerCard throws ClassCastException at the cast.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BannerCard

/**
 * 轮播卡片埋点参数
 */
class BannerCardTrackMapper(private val card: Any) :
    (MutableMap<String, String>, BannerCard) -> Unit {
    override fun invoke(
        trackEventMap: MutableMap<String, String>,
        item: BannerCard
    ) {
        // This cast smart-casts card, so the next two lines read it as BannerCard.
        trackEventMap["url"] = (card as BannerCard).forwardUrl
        trackEventMap["carouselId"] = (card).id.toString()
        trackEventMap["carouselTime"] = (card).stayLength?.toString() ?: "5"
    }
}
