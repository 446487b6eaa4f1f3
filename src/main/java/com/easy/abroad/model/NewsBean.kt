/*
 * Groups news items under one category id, flagged when covering all categories.
 */
package com.easy.abroad.model

data class NewsBean(
    val isAllCategory: Boolean,
    val infoCategoryId: Long,
    val infoList: List<NewsInfo>
)
