/*
 * Holds one account token record; every field is nullable and defaults to null, and only authData
 * and expiryTime are typed, as String.
 */
package com.easy.abroad.account.entity

import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming this class.
 */
@Keep
data class GoogleAccountToken(
    val androidId: Any? = null,
    val assToken: Any? = null,
    val authData: String? = null,
    val authToken: Any? = null,
    val createBy: Any? = null,
    val createTime: Any? = null,
    val email: Any? = null,
    val expiryTime: String? = null,
    val externContent: Any? = null,
    val id: Any? = null,
    val password: Any? = null,
    val remark: Any? = null,
    val source: Any? = null,
    val status: Any? = null,
    val updateBy: Any? = null,
    val updateTime: Any? = null,
    val usageCount: Any? = null
)
