/*
 * Downloaded app list as one string plus a country id, both defaulting to null.
 */
package com.easy.abroad.model.request

data class OwnerAppListBody(
    val appDownloadedList: String? = null,
    val countryId:String? = null
)
