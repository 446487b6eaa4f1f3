/*
 * News item used as home page data and serializable; its like count and like flag are mutable so
 * the like state can change in place.
 */
package com.easy.abroad.model

import java.io.Serializable

class NewsInfo(
    val id: Long,
    val title: String = "",
    val picUrlList: List<String>?,
    var likeCount: Int,
    var isLike: Boolean,
    val isComment: Boolean,
    val commentCount: Int,
    val redirectUrl: String,
    val topPicWidth: Int,
    val topPicHeight: Int,
    val infoCategoryId:Int,
    val picPrimaryColor: String?,
    val topicName: String?,
    val topicRedirectUrl: String?,
    val cacheMode: Int = 0,
    val showText:String = ""
) :HomePageData(), Serializable {
    companion object {
        /** How a NewsInfoChange is applied: only refresh the like/favor state, or add/remove the news */
        const val JUST_REFRESH_IS_FAVOR = 0
        const val FAVOR_ADD = 1
        const val FAVOR_REMOVE = 2
    }

    /**
     * Only id, isLike and likeCount are compared: two items that differ only in title are equal,
     * but toggling a like makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is NewsInfo && id == other.id && other.isLike == isLike && other.likeCount == likeCount
    }

    /**
     * Hashes the same three fields that equals compares, so equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        return (id.hashCode() * 31 + isLike.hashCode()) * 31 + likeCount
    }

}
