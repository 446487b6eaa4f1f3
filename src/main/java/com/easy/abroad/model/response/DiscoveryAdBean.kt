package com.easy.abroad.model.response

import com.easy.abroad.model.ClickAction

/**
 * 发现广告实体
 */
data class DiscoveryAdBean(
    val id: String? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val clickAction: ClickAction? = null
)
