/*
 * Pairs an app list with a zone list, and either list may be null.
 */
package com.easy.abroad.model

data class OwnerAndAppInfoEntity(
    val ownerAppList: List<BasicAppInfoCard>? = null,
    val appDistrictList: List<AppZoneEntity>? = null
)
