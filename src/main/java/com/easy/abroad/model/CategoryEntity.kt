/*
 * Pairs a fixed AppZoneEntity with an optional CategoryAppSubAdapter that can be reassigned later.
 */
package com.easy.abroad.model

import com.easy.abroad.adapters.app.CategoryAppSubAdapter

class CategoryEntity(
    var adapter: CategoryAppSubAdapter? = null,
    val data: AppZoneEntity
)
