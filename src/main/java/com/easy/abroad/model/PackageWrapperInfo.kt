/*
 * Describes one package by its version, file path and ABI list, along with a mutable import status
 * taken from the companion's codes.
 */
package com.easy.abroad.model

data class PackageWrapperInfo(
    val appName: String?,
    val length: Long,
    val packageName: String,
    val filepath: String,
    val versionCode: Long,
    val versionName: String,
    val minSdkVersion: Int? = null,
    var uid: Int? = 0,
    var icon: String? = null,
    var status: Int = STATUS_NOT_IMPORTED,
    var abi: List<String>? = null,
    var isShowLaunchable: Boolean = false,
    val installerPackageName: String? = null,
    var checked: Boolean = false,
) {
    /**
     * True for any filepath that starts with "market", with no separator required after it.
     */
    fun isMarketItem(): Boolean {
        return filepath.startsWith("market")
    }

    /**
     * Needs a non-null, non-empty ABI list whose every entry is armeabi-v7a, so a null or empty
     * list gives false.
     */
    fun isOnlySupportArm32(): Boolean {
        return abi != null && abi!!.isNotEmpty() && abi!!.all { it == "armeabi-v7a" }
    }

    /**
     * Same test as above, but only for arm64-v8a.
     */
    fun isOnlySupportArm64(): Boolean {
        return abi != null && abi!!.isNotEmpty() && abi!!.all { it == "arm64-v8a" }
    }

    companion object {
        const val STATUS_NOT_IMPORTED = 0
        const val STATUS_IMPORTED = 1
        const val STATUS_IMPORT_QUEUE = 2
        const val STATUS_IMPORTING = 3
        const val STATUS_IMPORT_FAILURE = 4
        const val STATUS_NOT_SUPPORTED = 5
    }
}
