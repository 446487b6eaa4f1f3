/*
 * Pairs a package name with an optional list of app cards and a mutable tip text.
 */
package com.easy.abroad.model

data class RelationApplications(
    val packageName: String?,
    val exPkgList: List<BasicAppInfoCard>? = null,
    var tipContent: String? = null,
)
