/*
 * Optional paging, package and search filters for a feedback app list request.
 */
package com.easy.abroad.model.request

import androidx.annotation.Keep

@Keep
data class FeedbackAppListRequest(
    val pageNum: Int? = null,
    val pageSize: Int? = null,
    val pkgs: List<String>? = null,
    val searchKey: String? = null
)
