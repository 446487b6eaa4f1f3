package com.easy.abroad.model.response

import com.easy.abroad.view.recyclerview.CustomAdapter

/**
 * 用于recyclerView列表显示
 */
data class TimeZoneModel(
    override val itemType: Int,
    val letter: String? = null,
    val timeZone: TimeZoneBean? = null,
    val positionType: PositionType? = null
) : CustomAdapter.ItemEntry
