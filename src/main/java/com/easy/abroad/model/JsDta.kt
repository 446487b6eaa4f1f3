/*
 * Carries one result record, pairing the required numeric code with optional app, download,
 * sharing, reporting and news fields; every other field has a default, so a record can be built
 * from the code alone.
 */
package com.easy.abroad.model

/**
 * Only code, isOnlyAbroad and hashCode are var, and the generated equals and hashCode() read every
 * constructor field, so do not change them while an instance is a key in a hash-based set or map.
 */
data class JsDta(
    var code: Int,
    val pkgName: String = "",
    val downloadUrl: String = "",
    val hwDownloadUrl: String = "",
    val isNeedOpen: Boolean = false,
    val intentUri: String = "",
    val appName: String = "",
    val iconUrl: String = "",
    val isSocialApp: Boolean = false,
    var isOnlyAbroad: Boolean = true,
    val shareUrl: String = "",
    val shareTitle: String = "",
    val shareThumbUrl: String = "",
    val shareDescription: String = "",
    val cacheUrl: String = "",
    val appInfo: BasicAppInfoCard? = null,
    val source: Int = 0,
    val titleText: String = "", // 要分享的标题
    val savePicBottomText: String = "", // 图片底部的文字
    val savePicClickTipText: String = "", // 点击保存图片后的文字
    val clickAction: ClickAction? = null,
    var hashCode: Int = -1,
    val reportEventId: String = "",
    val reportMap: Map<String, String>? = null,
    val errorMessage: String? = null,//错误信息

    //以下是新闻版块内容

    val newsInfoId : String ="",
    val newsLikeCount : Int =0,
    val newsIsLike : Boolean =false,
)
