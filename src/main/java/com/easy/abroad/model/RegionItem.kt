/*
 * Pairs a nullable display name with a nullable String id.
 */
package com.easy.abroad.model

data class RegionItem(
    val displayName: String?,
    val id: String?,
)
