/*
 * Describes one downloadable APK: identity, version, two download URLs, expected size and MD5,
 * plus a mutable failure counter starting at zero.
 */
package com.easy.abroad.model

data class GpAppCard(
    val id: Int,
    val name: String,
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    val androidVersion: String,
    val hwDownloadUrl: String,
    val downloadUrl: String,
    val apkFileSize: Long,
    val apkFileMd5: String,
    var downloadFailTimes: Int = 0
)
