package com.easy.abroad.model

/**
 * 广告数据
 */
data class BannerCard(
    val enabled: Boolean = false,
    val forwardUrl: String = "",
    var offlineUrl: String = "",
    val id: Int = 0,
    val picUrl: String = "",
    val screenPicUrl: String = "",
    val sequence: Int = 0,
    val isPortrait: Boolean = true, //true 竖屏广告,false 横屏广告
    val isSystemBrowser: Boolean = false, //用系统自带的浏览器打开
    val redirectToArticle: Boolean = false, //true进入专栏广告
    val cacheMode: Int = 0, //落地页缓存
    val stayLength: Int? = 0,//停留时长
    val clickAction: ClickAction?,
    /**
     * 新广告
     */
    val newUiFilePath : String?

)
