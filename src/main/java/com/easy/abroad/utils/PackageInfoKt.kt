package com.easy.abroad.utils

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

/** The full (long) version code, whatever the SDK level. */
fun PackageInfo.getVersionCodeLong(): Long = PackageInfoCompat.getLongVersionCode(this)

@JvmName("getVersionCodeLongOf")
fun getVersionCodeLong(packageInfo: PackageInfo): Long = packageInfo.getVersionCodeLong()
