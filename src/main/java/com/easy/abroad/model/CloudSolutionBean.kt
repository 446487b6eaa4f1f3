/*
 * Carries token, proxy URL, enable flag and expiry; all fields nullable.
 */
package com.easy.abroad.model

data class CloudSolutionBean(
    val token: String?,
    val proxyUrl: String?,
    val enabledCloudSolution: Boolean?, // 是否启用云方案
    val exp: Long? // 过期时间戳
)
