/*
 * Pairs a tip string with an optional app card as a multi-type list entry.
 */
package com.easy.abroad.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SeachAssociationBean(
    val seachTip: String?,
    val app: BasicAppInfoCard?,
) : MultiItemEntity {
    /**
     * Type 0 when an app card is set, otherwise 1.
     */
    override val itemType: Int
        get() = if (app != null) 0 else 1
}
