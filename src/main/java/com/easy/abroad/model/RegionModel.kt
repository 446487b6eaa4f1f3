/*
 * Groups hot and all regions as two nullable, mutable CountryCard lists.
 */
package com.easy.abroad.model

data class RegionModel(
    var hotRegion: MutableList<CountryCard>? = null,
    var allRegion: MutableList<CountryCard>? = null,
)
