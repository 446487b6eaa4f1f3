/*
 * Optional area, time zone id and package list, each defaulting to null.
 */
package com.easy.abroad.model.request

data class DiscoveryAdBody(
    val area: String? = null,
    val timeZoneId: String? = null,
    val pkgList: List<String>? = null
)
