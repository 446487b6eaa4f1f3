/*
 * Pairs a nullable list of recommended apps with a nullable default browser.
 */
package com.easy.abroad.response

data class RecommendAppData(
    /**
     * apk的列表
     */
    var recommend_apps: List<RecommendAppItem>?,
    /**
     * 默认的浏览器
     */
    var recommend_def_browser: RecommendBrowser?,
)
