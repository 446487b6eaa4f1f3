package com.easy.abroad.event

/**
 * 搜索页面统计，埋点
 */
data class BurySearchFunnelModel(
    var page_source:String,
    val app_package_name:String?=null,
    val app_version_name:String?=null,
    val app_serach_keyword:String?=null,
    val app_search_index:String?=null,
    val app_search_channel:String?=null,)
