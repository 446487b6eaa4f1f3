/*
 * Carries one feedback record and implements Serializable so it can go through Java serialization;
 * most properties are immutable and have defaults.
 */
package com.easy.abroad.model

import java.io.Serializable

/**
 * showTimeText has no default, so every caller must pass it; isSolve, isClickSolve and
 * showTimeText can change after construction and still count in equals and hashCode.
 */
data class FeedbackBean(
    val id: Long = 0,
    val type: Int = -1,
    val contactWay: String? = "",
    val content: String? = "",
    val picUrlList: List<String>? = null,
    val downloadedPicUrls: List<String>? = null,
    val replyContent: String? = "",
    val createTime: String? = "",
    val modifyTime: String? = "",
    val isFeedBacked: Boolean = false,
    var isSolve: Boolean = false,
    var isClickSolve: Boolean = false,
    val feedBackTime: String? = "",
    val relevanceApp: String? = null,
    var showTimeText: String?
) : Serializable
