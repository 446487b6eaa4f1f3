/*
 * Country record with names, codes, time zone and flags; every field has a default, so it can be
 * built with no arguments.
 */
package com.easy.abroad.model

data class CountryCard(
    val chineseName: String = "",
    val createTime: String = "",
    val creater: String = "",
    val englishName: String = "",
    val id: Int = 17,
    val internationalCode: String = "",
    val modifier: String = "",
    val modifyTime: String = "",
    val isHot: Boolean = false,
    val sequence: Int = 0,
    var initial: String? = "",
    val districtId: String? = "",
    val timeZone: String? = "",
    val isoCode: String? = null,
    val customerSwitch: Boolean? = false,
    val openSearch: Boolean? = true,
)
