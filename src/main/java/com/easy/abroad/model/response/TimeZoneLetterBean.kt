package com.easy.abroad.model.response

/**
 * 时区列表-字母
 */
data class TimeZoneLetterBean(
    val orderBy: String? = null,
    val timeZoneVoList: List<TimeZoneBean>? = null
)
