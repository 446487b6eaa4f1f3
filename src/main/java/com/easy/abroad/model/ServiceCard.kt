/*
 * Data for one service entry, usable as an item in a multi-type list adapter.
 */
package com.easy.abroad.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only serviceInfoId and clickAction lack defaults, so callers must pass both; clickAction may be
 * null.
 */
data class ServiceCard(
    val countryId: Int = 0,
    val createTime: String = "",
    val creater: String = "",
    val forwardUrl: String = "",
    val iconUrl: String = "",
    val iconDarkUrl: String = "",
    val id: Int = 0,
    val modifier: String = "",
    val modifyTime: String = "",
    val name: String = "",
    val sequence: Int = 0,
    val serviceInfoId: Int,
    val isSystemBrowser: Boolean = false,
    val redirectToArticle: Boolean = false,
    val cacheMode: Int = 0,
    val clickAction: ClickAction?,
) : MultiItemEntity {
    /**
     * Fixed at 1 for every card.
     */
    override val itemType: Int
        get() = 1
}
