package com.easy.abroad.model

import java.io.Serializable

/**
 * likeCount and isLike are mutable and are checked in equals, so changing a like changes equality.
 */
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
    /**
     * Only id, isLike and likeCount are compared; title, pictures and counts are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is NewsInfo && id == other.id && other.isLike == isLike && other.likeCount == likeCount
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

}
