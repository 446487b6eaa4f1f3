package com.easy.abroad.model.response

import com.easy.abroad.model.BasicAppInfoCard

/**
 * 产品列表数据类
 */
data class OwnerAppListBase(
    val hotAndMyApps: List<BasicAppInfoCard>? = null,
    val localRecommendList: List<BasicAppInfoCard>? = null
)
