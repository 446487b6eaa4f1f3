package com.easy.abroad.model

/** redPoint/getStatusByType: whether the given page has something unread. */
data class UnreadStatus(
    val status: Boolean? = null,
)
