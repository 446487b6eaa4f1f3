/*
 * Models one page of an app list: page counters plus records holding each app's id, name and
 * package name.
 */
package com.easy.abroad.response

import androidx.annotation.Keep

/**
 * Only pages and total default to zero; every other field defaults to null.
 */
@Keep
data class FeedbackAppListResponse(
    val countId: Any? = null,
    val current: Int? = null,
    val maxLimit: Any? = null,
    val optimizeCountSql: Boolean? = null,
    val orders: List<Any>? = null,
    val pages: Int = 0,
    val records: List<Record>? = null,
    val searchCount: Boolean? = null,
    val size: Int? = null,
    val total: Int = 0
) {
    @Keep
    data class Record(
        val id: Any? = null,
        val name: String? = null,
        val packageName: String? = null,
    )
}
