package com.easy.abroad.model

import java.io.Serializable

/**
 * A like/unlike made on a detail page, handed back to the list that opened it. [index] says how the
 * list applies it (one of NewsInfo's JUST_REFRESH_IS_FAVOR, FAVOR_ADD, FAVOR_REMOVE).
 */
data class NewsInfoChange(
    val id: Long,
    var likeCount: Int,
    var isLike: Boolean,
    val index: Int = 0, // NewsInfo.JUST_REFRESH_IS_FAVOR
) : Serializable {
    /** A like adds the news to the favorites */
    val isFavorAction: Boolean
        get() = isLike
}
