/*
 * Holds one app's backup record: package identity, signature, CPU ABIs, version, file paths, a
 * clone flag and byte sizes.
 */
package com.easy.abroad.model

/**
 * Every field is required, and versionCode and isSupportClone are held as strings.
 */
data class BackupAppInfo(
    val pkgName: String,
    val iconFile: String,
    val pkgLableName: String,
    val pkgSignature: String,
    val primaryCpuAbi: String,
    val secondaryCpuAbi: String,
    val versionName: String,
    val versionCode: String,
    val apkPath: String,
    val dataPath: String,
    val isSupportClone: String,
    val apkSize: Long,
    val dataSize: Long
)
