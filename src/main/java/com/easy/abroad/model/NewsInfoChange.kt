package com.easy.abroad.model

import java.io.Serializable

/** A like/unlike made on a detail page, handed back to the list that opened it. */
data class NewsInfoChange(
    val id: Long,
    var likeCount: Int,
    var isLike: Boolean,
) : Serializable
