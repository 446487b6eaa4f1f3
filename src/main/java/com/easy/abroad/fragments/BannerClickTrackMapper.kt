/*
 * Copies the constructor's card url, id and stayLength into the tracking map under fixed keys,
 * writing "5" for a null stayLength.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BannerCard

/**
 * 轮播卡片埋点参数
 */
class BannerClickTrackMapper(private val card: BannerCard) :
    (MutableMap<String, String>, BannerCard) -> Unit {
    override fun invoke(
        trackEventMap: MutableMap<String, String>,
        item: BannerCard
    ) {
        trackEventMap["url"] = card.forwardUrl
        trackEventMap["carouselId"] = card.id.toString()
        trackEventMap["carouselTime"] = card.stayLength?.toString() ?: "5"
    }
}
