package com.easy.abroad.model.response

/**
 * 时区列表-具体时区实体
 */
data class TimeZoneBean(
    val name: String? = null,
    val code: String? = null
)
