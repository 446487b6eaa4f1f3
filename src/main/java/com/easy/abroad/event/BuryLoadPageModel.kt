package com.easy.abroad.event

/**
 * 页面相关参数实体
 * */
data class BuryLoadPageModel(
    val page_source: String, //页面来源
    val load_time: Long? = null, //加载时长
    val error_message: String? = null //页面上发生的报错信息
)
