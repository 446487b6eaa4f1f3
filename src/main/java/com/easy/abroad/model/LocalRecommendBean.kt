/*
 * Pairs an optional classify name with a nullable list of app cards.
 */
package com.easy.abroad.model

data class LocalRecommendBean(
    val useClassifyName: String? = "null",
    val data: List<BasicAppInfoCard>? = null,
)
