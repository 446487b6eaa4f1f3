package com.easy.abroad.model

/**
 * Only enabledCloudSolution has no default, so it must always be passed in, and it alone is
 * mutable. scheme defaults to 1, not null, while every other field defaults to null.
 */
data class AppConfigWhatsappPrompt(
    //id
    val id: String? = null,
    // 标题
    val promptTitle: String? = null,
    // 第一段文本内容
    val promptContent: String? = null,
    // 第二段文本内容
    val linkContent: String? = null,
    // 按钮地址
    val link: String? = null,
    // 邮箱标题
    val emailSubject: String? = null,
    // 邮箱内容
    val emailContent: String? = null,
    // 接受邮箱
    val recipient: String? = null,
    // 启用状态
    val status: Boolean? = null,
    // 是否展示解限弹窗
    val showUnblock: Boolean? = null,
    // 解限弹窗内容
    val unblockConfirm: String? = null,
    // 1弹窗 2直接跳转官方渠道
    val clickAction: ClickAction? = null,
    // true: 隐藏vpn 痛点
    val hiddenVpn: Boolean? = null,
    // true : 隐藏google服务痛点
    val hiddenGpms: Boolean? = null,
    // 功能版本
    val scheme: Int? = 1,
    // 是否使用云方案
    var enabledCloudSolution: Boolean,
    // whatsApp解限FAQ
    val faqArr: List<WhatsAppFaqArrItem>? = null,
    // whatsApp解限FAQ页面url
    val faqUrlV2: String? = null,
)
