package com.easy.abroad.event

/**
 * 选择或切换国家
 */
class CountryInfo(val countryId: Int, val countryName:String="")
