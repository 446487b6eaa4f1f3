/*
 * Pairs an optional application config card with an optional list of recommended app cards; both
 * default to null.
 */
package com.easy.abroad.model

data class AppInitConfig(
    var applicationConfigData: AppConfigCard? = null,
    var appRecommendData: List<BasicAppInfoCard>? = null,
)
